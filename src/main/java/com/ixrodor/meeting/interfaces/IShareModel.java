package com.ixrodor.meeting.interfaces;

import android.app.Notification;
import android.content.Intent;
import android.view.SurfaceView;

import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.ScreenShareOptions;
import com.ixrodor.meeting.listeners.ScreenSharingCreateListener;
import com.ixrodor.meeting.listeners.ShareModelListener;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

import java.util.List;

/**
 * Manages shared content: whiteboards, screen sharing, VNC and media surfaces, and votes. Each
 * share is identified by a shareId.
 */
public interface IShareModel {

    <T extends IShareDocManager> T getShareDocManager();

    <T extends IWhiteBoardOperation> T getWhiteBoardOperation();

    /**
     * This toggles receiving the video that belongs to shares, separately from IVideoModel's own
     * receive switch.
     */
    void setReceiveVideo(boolean bReceive);

    /**
     * 创建白板
     *
     * @param fileName 名字标识 注 设置为null 或 -1 时不写本地白板
     */
    void openEmptyWb(String fileName, WbCreateListener listener);

    /**
     * 将文件创建为临时图片
     *
     * @param path 图片路径
     */
    void openLocalWb(String path, WbCreateListener listener);

    /**
     * 打开服务器端白板
     *
     * @param wbData 文档数据
     */
    void openServerWb(WbFileListItem wbData, WbCreateListener listener);

    /**
     * 关闭所有分享
     */
    void closeAllShareTab();

    /**
     * 关闭指定分享
     *
     * @param shareId 分享的ID
     * @return 关闭结果
     */
    int closeShareTab(long shareId);

    /**
     * 关闭指定用户的分享
     *
     * @param shareBean 用户的ID
     */
    void closeShareTabByUser(long shareBean);

    /**
     * 关闭类型为 dataType 的共享文档
     *
     * @param dataType 共享文档的类型
     */
    void closeShareTab(RoomWndState.DataType dataType);

    /**
     * 设置 ScreenShareOptions
     *
     * @param shareOptions 屏幕共享配置
     */
    void setScreenShareOptions(ScreenShareOptions shareOptions);

    /**
     * 开启屏幕共享
     */
    int startScreenSharing(int resultCode, Intent data, Notification notification);

    /**
     * 关闭屏幕共享
     */
    int stopScreenSharing();

    /**
     * @return 是否正在屏幕共享
     */
    boolean isScreenSharing();

    /**
     * 获取共享的列表
     *
     * @return 共享列表
     */
    List<BaseShareBean> getShareBeans();

    /**
     * 获取 dataType 共享的数量
     *
     * @param dataType 共享类型
     * @return dataType 对应共享类型的数量
     */
    int getDataTypeCount(RoomWndState.DataType dataType);

    /**
     * 获取 shareId 对应的共享文档数据
     *
     * @param shareId 共享文档的 ID : shareId
     * @return shareId 对应的共享文档数据
     */
    BaseShareBean getShareBean(long shareId);

    /**
     * 获取当前共享的类型
     */
    RoomWndState.DataType getActiveShareType();

    /**
     * 获取当前共享的数据
     *
     * @return object 当前共享的数据实体
     */
    BaseShareBean getActiveShareBean();

    /**
     * 获取当前共享的 index
     *
     * @return 共享的 index
     */
    int getActiveIndex();

    /**
     * 切换 shareId 对应共享文档
     *
     * @param shareId 需要切换到的共享文档的 shareId
     */
    void switchShareTab(long shareId);

    /**
     * 将 target 的共享数据切换至当前
     *
     * @param target 需要切换的共享数据
     * @return 是否切换成功
     */
    boolean switchShareTab(BaseShareBean target);

    /**
     * 设置白板打开数量上线
     *
     * @param maxNum 白板打开数量上线
     */
    void setWhiteboardNumLimit(int maxNum);

    /**
     * 设置 VNC 对应的 SurfaceView
     *
     * @param vncSurface VNC 对应的 SurfaceView
     */
    void setVncSurface(SurfaceView vncSurface);

    /**
     * 改变 VNC 对应的 SurfaceView
     *
     * @param vncSurface 新的 VNC 对应的 SurfaceView
     */
    void changeVncSurface(SurfaceView vncSurface);

    /**
     * 设置 Media 对应的 SurfaceView
     *
     * @param mediaSurface 新的 Media 对应的 SurfaceView
     */
    void setMediaSurface(SurfaceView mediaSurface);

    /**
     * 改变 Media 对应的 SurfaceView
     *
     * @param mediaSurface 新的 Media 对应的 SurfaceView
     */
    void changeMediaSurface(SurfaceView mediaSurface);

    /**
     * 发送投票成功信息
     *
     * @param voteId     投票的 Items ID
     * @param isFinished 是否投票完成
     * @param results    投票结果
     */
    int sendVotingResults(long voteId, boolean isFinished, VoteItemResult[] results);

    /**
     * Screen sharing creation has its own listener set, separate from general share events.
     */
    void addListener(ShareModelListener listener);

    void removeListener(ShareModelListener listener);

    /**
     * Register this before calling startScreenSharing so the creation result is not missed.
     */
    void addScreenSharingCreateListener (ScreenSharingCreateListener listener);

    void removeScreenSharingCreateListener(ScreenSharingCreateListener listener);

    /**
     * This is the local folder where whiteboards are saved; it relates to openEmptyWb, which skips
     * the local write when fileName is null or -1.
     */
    String getWhiteBoardFolderPath();
}

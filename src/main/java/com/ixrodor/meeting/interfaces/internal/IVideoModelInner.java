package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoPollingState;

/**
 * Internal side of the video model, which keeps the video data blocks and notifies
 * VideoModelListener.
 */
public interface IVideoModelInner extends IVideoModel {

    /**
     * 获取视频的数据块
     *
     * @return 数据块
     */
    RoomWndState.DataBlock[] getVideosDataBlock();

    /**
     * 添加视频数据块
     *
     * @param userId    视频数据块所属用户
     * @param videoSize 视频数据块大小
     */
    void addVideo(long userId, byte videoSize);

    /**
     * 添加视频数据块
     *
     * @param roomUser 用户Bean
     */
    void addVideo(BaseUser roomUser);

    /**
     * 更新视频位置
     *
     * @param videosDataBlocks 数据块集合
     */
    void updateVideoPosition(RoomWndState.DataBlock[] videosDataBlocks);

    /**
     * 更新视频数据块状态
     *
     * @param roomWndData 数据块
     */
    void updateVideoFullState(RoomWndState.DataBlock roomWndData);

    /**
     * 更新轮询数据
     *
     * @param roomWndData 数据块
     */
    void updateVideoPollingState(VideoPollingState roomWndData);

    /**
     * 移除某一视频
     *
     * @param userId 用户 id
     */
    void removeVideo(long userId);

    /**
     * 删除指定用户、指定类型的视频
     *
     * @param userId    用户 id
     * @param videoSize 视频大小类型
     */
    void removeVideo(long userId, byte videoSize);

    /**
     * 设置视频数据块的语音激励
     *
     * @param userId 用户 id
     */
    void setAudioEnergy(long userId);

    /**
     * 打开本地视频，不通知视频发生变化
     *
     * @return 执行结果
     */
    boolean openLocalVideoOnly();

    /**
     * 关闭本地视频，不通知视频发生变化
     *
     * @return 执行结果
     */
    boolean closeLocalVideoOnly();

}

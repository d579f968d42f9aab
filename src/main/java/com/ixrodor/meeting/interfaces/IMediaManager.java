package com.ixrodor.meeting.interfaces;

import android.view.SurfaceView;

import com.drabefen.nativeapi.adaptor.BitmapInfoHeader;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * 因为音视频操作均是 Native 层提供的接口，所以在此处对所有音视频操作进行统一。
 */
public interface IMediaManager {

    // *****************************************************
    // 视频显示方式
    // *****************************************************

    /**
     * 拉伸显示；使画面铺满整个显示框
     */
    int DISPLAY_MODE_TILE = 1;
    /**
     * 按比例切割；保持原始比例，不变形不留黑边
     */
    int DISPLAY_MODE_RATIO_CUT = 2;
    /**
     * 按比例留黑边；保持原始比例，不变形，保留所有画面
     */
    int DISPLAY_MODE_RATIO_INTEGRITY = 3;


    // *****************************************************
    // 视频显示操作集
    // *****************************************************

    /**
     * 给 wnd 添加一个本地视频显示渲染器， 一个 wnd 只能有一个本地视频显示渲染器
     *
     * @param channelId 视频设备编号; 0：主摄像头; 1：副摄像头;
     *                  音频使用主摄像头视频设备编号；
     * @param surfaceView wnd 的 Surface
     * @param videoRenderNotify 渲染显示的通知回调
     * @see VideoRenderNotify
     * @return 返回一个渲染句柄，用于其它视频操作。若为 0 则表示失败
     */
    long addLocalRender(byte channelId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify);

    /**
     * 移除指定参数的渲染器
     *
     * @param byVideoChnID 本地视频设备编号; 0：主摄像头; 1：副摄像头;audio使用主摄像头视频设备编号
     * @param dwRenderID 需要移除的视频渲染句柄。
     *                   由 {@link #addLocalRender(byte channelId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify)} 获得
     */
    void removeLocalRender(byte byVideoChnID, long dwRenderID);

    /**
     * 移除指定参数的渲染器
     *
     * @param renderId 需要移除的视频渲染句柄。
     *                 由 {@link #addRemoteRender(long userId, byte channelId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify)}
     *                 获得
     */
    void removeRemoteRender(long renderId);

    /**
     * 设置依附在下视频接收端上的视频渲染容器, 一个下视频接收端只能拥有一个视频渲染容器，
     * 若是在之前已经设置过，则在本次的Wnd被用于显示
     *
     * @param dwRenderID 视频渲染句柄。
     *                   由 {@link #addRemoteRender(long userId, byte channelId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify)}
     *                   获得
     * @param surfaceView 渲染 Surface
     * @param videoRenderNotify 视频渲染的通知回调 {@link VideoRenderNotify}
     */
    void setRemoteRenderWnd(long dwRenderID, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify);

    /**
     * 接收 userID 的视频，并指定本地渲染器，
     * 当需要切换视频接收渲染器时，可调用此函数切换
     *
     * @param userID 需要接收视频的用户ID
     * @param videoChannelId 本地视频设备编号; 0：主摄像头; 1：副摄像头;
     * @param dwRenderID 渲染句柄。
     *                   由 {@link #addRemoteRender(long userId, byte channelId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify)}
     *                   获得
     */
    void startReceiveVideo(long userID, byte videoChannelId, long dwRenderID);

    /**
     * 停止接收 userID 的视频
     */
    void stopReceiveVideo(long userID, byte videoChannelId);


    /**
     * 设置指定的渲染句柄的渲染图片的显示方式
     *
     * @param dwRenderID 渲染句柄
     * @param mode 显示方式，值见 DISPLAY_MODE_TILE, DISPLAY_MODE_RATIO_CUT, DISPLAY_MODE_RATIO_INTEGRITY
     */
    void setLocalRenderDisplayMode(byte byVideoChnID, long dwRenderID, int mode);

    /**
     * 设置指定的渲染句柄的渲染图片的显示方式
     *
     * @param dwRenderID 渲染句柄
     * @param mode 显示方式，值见 DISPLAY_MODE_TILE, DISPLAY_MODE_RATIO_CUT, DISPLAY_MODE_RATIO_INTEGRITY
     */
    void setRemoteRenderDisplayMode(long dwRenderID, int mode);

    /**
     * The returned handle is the dwRenderID that the remote render calls take. The streamId here
     * matches the channelId in the linked docs.
     */
    long addRemoteRender(long dwUserID, byte streamId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify);

    /**
     * 暂停或恢复本地视频编解码
     *
     * @param renderId 视频渲染句柄。
     *                 由 {@link #addRemoteRender(long userId, byte channelId, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify)}
     *                 获得
     * @param bPause true/false 暂停或恢复
     */
    void pauseRender(long renderId, boolean bPause);

    /**
     * Pausing keeps the receive session and its renderer; stopReceiveVideo ends the session
     * instead.
     */
    void pauseOrResumeReceiveVideo(long userID, byte videoChannelId, boolean pause);


    /**
     * byBuffer is supplied by the caller and must be large enough for one frame; the returned
     * header gives the frame's size and format.
     */
    BitmapInfoHeader readLastFrame(long dwRenderID, byte[] byBuffer);


    // *****************************************************
    // 音频操作集
    // *****************************************************

    void startReceiveAudio(long userID, byte audioChannelID);

    /**
     * Audio receive uses the same userID and channel pattern as video; every start should have a
     * matching stop.
     */
    void stopReceiveAudio(long userID, byte audioChannelID);
}

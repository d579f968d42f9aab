package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.annotation.NetworkType;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.VideoInfo;
import com.ixrodor.meeting.listeners.VideoModelListener;
import com.drabefen.nativeapi.adaptor.VideoChannel;

/**
 * Video operations for the local user and, with host rights, for other users; most methods return
 * an ERROR_* code.
 */
public interface IVideoModel {

    /**
     * 根据 ConfUserInfo，判断用户是否可以接收 video
     * 1，本地可以访问视屏设备
     * 2，网络连接正常
     * 3，已接受视屏数据传输声明
     * 4，没有拒绝此目标用户数据传输
     * 5，此用户关闭视屏：上传设备锁
     * 6，此用户开启视屏：上传设备打开权限，对方允许向我发送视频数据，
     */
    void setReceiveVideo(@NetworkType int netType, boolean enable);

    /**
     * 切换用户的视频状态
     */
    int switchVideoState(BaseUser user);

    /**
     * 播放本地视屏
     * 1，本地访问设备成功
     * 2，此前已经调用登录，或者已经在会议室中
     */
    boolean startPreviewLocalVideo();

    /**
     * This reports whether local preview is enabled, as started by startPreviewLocalVideo and
     * ended by closePreviewLocalVideo.
     */
    boolean isEnabledPreview();

    /**
     * 停留本地视屏
     */
    boolean closePreviewLocalVideo();

    /**
     * This overload targets a single video channel of the user; the one-argument form picks the
     * channel itself.
     */
    int switchVideoState(BaseUser user, VideoChannel videoId);

    /**
     * 申请开发视频设备
     *
     * @return 返回值ERROR_INVALID_ARG表示用户不存在；<br>
     * ERROR_USER_OPEN_VIDEO 表示该用户已打开视频设备；<br>
     * ERROR_NO_ALL_VIDEO_RIGHT 表示所有用户都被下了设备锁，该
     * 用户没有开启视频设备的权限；<br>
     * ERROR_APPLYING_OPEN_VIDEO 表示已经申请过开启，在等待回复中；<br>
     * ERROR_INVALID_OP_NULLHOST 表示主持人为空，没有开启视频设备的权限；<br>
     * ERROR_NO 表示正在申请开启该用户的视频设备，等待主持人回复；<br>
     * ERROR_INVALID_OP_VNC_USER 表示 VNC 用户（ 代开会用户 ） 不能开启音频或视频；<br>
     */
    int applyOpenVideo();


    /**
     * 放弃申请开启视频设备
     *
     * @return 返回值ERROR_INVALID_ARG表示用户不存在；<br>
     * ERROR_USER_OPEN_VIDEO 表示已经打开，不能放弃；<br>
     * ERROR_NOT_APPLYING_OPEN_VIDEO 表示未申请开启，所以不用放弃；<br>
     * ERROR_NO 表示操作成功；<br>
     */
    int abandonApply();


    /**
     * 同意或者拒绝开启视频
     *
     * @return 返回值ERROR_NO表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数非法，即 user 为空；<br>
     * ERROR_USER_NOT_MUTED 表示用户已打开视频设备；<br>
     * ERROR_NO_ALL_VIDEO_RIGHT 表示所有用户都有设备锁，没有视频设备的开启权限；<br>
     * ERROR_IS_HOST_IN 表示参数 user 对应的用户为主持人；<br>
     * ERROR_IS_MYSELF 表示参数 user 对应的用户为自己；<br>
     * ERROR_NO_REASON 表示没有理由；<br>
     * ERROR_INVALID_OP_VNC_USER 表示 VNC 用户（ 代开会用户 ） 不能开启音频或视频；<br>
     */
    int agreeOrDisAgreeApply(BaseUser user, boolean isAgree);


    /**
     * 关闭视频，提交视频设备锁
     *
     * @return 返回值ERROR_NO 表示成功关闭了视频设备；<br>
     * ERROR_NO_ALL_VIDEO_RIGHT 表示没有视频权限，已经提交过视频锁；<br>
     * ERROR_USER_CLOSE_VIDEO 表示视频已多次关闭，不能再次关闭；<br>
     * ERROR_INVALID_OP_VNC_USER 表示 VNC 用户（ 代开会用户 ） 不能开启音 频或视频；<br>
     */
    int closeVideo();


    /**
     * 获取全屏视屏窗口信息
     */
    VideoInfo getFullScreenVideoInfo();


    /**
     * 主持人打开某个用户的视频
     *
     * @param user 需要打开视频权限的用户信息
     * @return ERROR_NO 调用发送成功；<br>
     * ERROR_INVALID_ARG 参数非法 user为空或者userid为0<br>
     * ERROR_NO_PERMISSION 非主持权限，不能下发视频锁<br>
     * ERROR_INVALID_OP_VNC_USER VNC用户不能打开音频或视频<br>
     * ERROR_USER_OPEN_VIDEO 此用户视频已开启 <br>
     */
    int openRemoteVideo(BaseUser user);


    /**
     * 主持人关闭某个用户的视频
     *
     * @param user 需要关闭视频权限的用户信息
     * @return ERROR_NO 调用发送成功；<br>
     * ERROR_INVALID_ARG 参数非法 user为空或者userid为0<br>
     * ERROR_NO_PERMISSION 非主持权限，不能下发视频锁<br>
     * ERROR_INVALID_OP_IS_MYSELF 此操作不能针对自身<br>
     * ERROR_INVALID_OP_VNC_USER VNC用户不能打开音频或视频<br>
     * ERROR_IS_HOST_IN 此用户为会议主持人不能关闭<br>
     */
    int closeRemoteVideo(BaseUser user);


    /**
     * Listeners get video state and full-screen changes; remove each one when its owner goes away.
     */
    void addListener(VideoModelListener listener);

    /**
     * Remove the listener with the same instance that was added.
     */
    void removeListener(VideoModelListener listener);

    /**
     * 设置视频为全屏或隐藏
     *
     * @param bFullScreen 是否全屏
     */
    void setVideoFullScreen(VideoInfo videoInfo, boolean bFullScreen);

    /**
     * 取消全屏才用视频
     */
    boolean cancelFullVideo();


    /**
     * 是否有全屏才用视频
     */
    boolean hasFullScreenVideo();


    /**
     * 将该 VideoInfo 对应数据设置到第一个显示
     */
    void changeVideoToFirst(VideoInfo videoInfo);
}

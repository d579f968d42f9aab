package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.listeners.AudioModelListener;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.AudioParamPolicy;

/**
 * Audio operations for the local user and, with host rights, for other users; most methods return
 * an ERROR_* code instead of throwing.
 */
public interface IAudioModel {

    /**
     * 关闭音频的原因：啸叫
     */
    int REASON_HOWLING = 1;

    /**
     * 申请开发音频设备
     *
     * @return 返回值ERROR_NO表示成功申请了开启音频设备；<br>
     * ERROR_USER_OPEN_AUDIO 表示已打开音频设备，无需再开启；<br>
     * ERROR_NO_AUDIO_CLOSEDBYPSW 表示有设备锁，没有音频设备的开启权限；<br>
     * ERROR_NO_ALL_AUDIO_RIGHT 表示所有用户都有设备锁，没有音频设备的开启权限；<br>
     * ERROR_APPLYING_OPEN_AUDIO 表示已经申请过开启音频设备，等待主持回复中；<br>
     * ERROR_INVALID_OP_NULLHOST 表示 host 为空，即无主持人；<br>
     * ERROR_INVALID_OP_MYSELF 表示自己是主持人，主持人不能申请开启自己的音频设备；<br>
     * ERROR_INVALID_OP_VNC_USER 表示 VNC 用户（ 代开会用户 ） 不能开启音频或视频；<br>
     */
    int applyOpenAudio();


    /**
     * 放弃申请开启音频设备
     *
     * @return 返回值ERROR_INVALID_ARG表示当前还没有申请开启音频设备，无需 放弃；<br>
     * ERROR_USER_OPEN_AUDIO 表示已打开音频设备，无需 放弃；<br>
     * ERROR_NO 表示成功放弃开启音频设备；<br>
     */
    int abandonApply();


    /**
     * 同意或者拒绝开启音频
     *
     * @return 返回值ERROR_NO表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数非法，即 user 为空；<br>
     * ERROR_USER_NOT_MUTED 表示用户已打开音频设备；<br>
     * ERROR_NO_AUDIO_CLOSEDBYPSW 表示有设备锁，没有音频 设备的开启权限；<br>
     * ERROR_NO_ALL_AUDIO_RIGHT 表示所有用户都有设备锁，没有音频设备的开启权限；<br>
     * ERROR_IS_HOST_IN 表示参数 user 对应的用户为主持人；<br>
     * ERROR_IS_MYSELF 表示参数 user 对应的用户为自己；<br>
     * ERROR_NO_REASON 表示没有理由；<br>
     * ERROR_INVALID_OP_VNC_USER 表示 VNC 用户（ 代开会用户 ） 不能开启音频或视频；<br>
     */
    int agreeOrDisAgreeApply(BaseUser user, boolean agree);


    /**
     * 关闭音频
     *
     * @param reason 关闭原因，如 {@link #REASON_HOWLING}
     * @return 返回值ERROR_NO表示成功关闭了音频设备；<br>
     * ERROR_NO_AUDIO_CLOSEDBYPSW 表示有设备锁，没有音频设备的开启权限；<br>
     * ERROR_NO_ALL_AUDIO_RIGHT 表示所有用户都有设备锁，没有音频设备的开启权限；<br>
     * ERROR_INVALID_OP_VNC_USER 表示 VNC 用户（ 代开会用户 ） 不能开启音频或视频；<br>
     */
    int closeAudio(int reason);


    /**
     * 获取本地上一次关闭音频时的 closereason 值
     *
     * @return 返回值int型， 为本地上一次关闭音频时的 closereason 值 ，<br>
     * 当 值 为 -1 时 表 示 还 没 有 关 闭 过 音 频 。<br>
     * @see #closeAudio(int)
     */
    int getLastCloseReason();


    /**
     * 主持人打开某个用户的音频
     *
     * @param user 需要打开音频权限的用户信息
     * @return ERROR_NO 调用发送成功；<br>
     * ERROR_INVALID_ARG 参数非法，而指定用户不存在或id为0<br>
     * ERROR_NO_PERMISSION 非主持权限，不能下发音频打开指定用户<br>
     * ERROR_INVALID_OP_ALLMUTE 只有允许音频的状态下能下发音频<br>
     * ERROR_INVALID_OP_VNC_USER VNC用户不能打开音频或视频<br>
     * ERROR_USER_OPEN_AUDIO 此用户音频已开启 <br>
     */
    int openRemoteAudio(BaseUser user);


    /**
     * 主持人关闭某个用户的音频
     *
     * @param user 需要关闭音频权限的用户信息
     * @return ERROR_NO 调用发送成功；<br>
     * ERROR_INVALID_ARG 参数非法，而指定用户不存在或id为0<br>
     * ERROR_NO_PERMISSION 非主持权限，不能下发音频关闭指定用户<br>
     * ERROR_INVALID_OP_IS_MYSELF 此操作不能针对自身<br>
     * ERROR_IS_HOST_IN 此用户为会议主持人不能关闭<br>
     * ERROR_INVALID_OP_VNC_USER VNC用户不能打开音频或视频<br>
     */
    int closeRemoteAudio(BaseUser user);


    /**
     * 关闭某个与会者端的音频输出声音
     *
     * @param userId 需要关闭语音的用户ID
     * @param mute 但设为 0 时可能可以听见自己的声音<br>
     *             当设为 0 时需将播放的声音设为0<br>
     *             当设为 1 时需要听到声音<br>
     * @return ERROR_NO 调用发送成功；<br>
     * ERROR_NO_PERMISSION 非主持权限，不能下发关闭指定用户音频输出<br>
     * ERROR_INVALID_ARG 参数非法，而指定用户不存在<br>
     * ERROR_INPUT 当mute为0而id不为自己的id<br>
     */
    int speakerMute(long userId, byte mute);

    /**
     * 主持切换静音/取消静音
     */
    int switchAudioState(BaseUser user);


    /**
     * The policy and the parameter calls below pass native adaptor objects straight through; the
     * interface sets no rule on their order.
     */
    void setAudioParamPolicy(AudioParamPolicy policy);

    /**
     * This sets the local mute flag directly; it is separate from closeAudio, which takes a reason
     * code and is the source of getLastCloseReason.
     */
    void setMute(boolean mute);

    AudioParam getAudioParam();

    void setAudioParam(AudioParam audioParam);

    /**
     * Call this after an audio device is plugged in or removed, so the model can react to the
     * change.
     */
    void notifyAudioDeviceChanged();

    boolean isDisableLocalMic();

    /**
     * Listeners are added and removed by reference, so pass the same instance to both calls.
     */
    void addListener(AudioModelListener listener);

    void removeListener(AudioModelListener listener);

}

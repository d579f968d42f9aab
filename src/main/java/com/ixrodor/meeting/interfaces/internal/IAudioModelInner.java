package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IAudioModel;

/**
 * 音频
 */
public interface IAudioModelInner extends IAudioModel {

    /**
     * 更新某用户的音频状态改变
     *
     * @param baseUser      用户
     * @param audioState    麦克风状态
     * @param doubleChannel 扬声器状态
     */
    void onUserAudioStateChanged(BaseUser baseUser, byte audioState, byte doubleChannel);

    /**
     * 更新某用户的音频状态改变
     *
     * @param roomUserID    用户 id
     * @param audioState    麦克风状态
     * @param doubleChannel 扬声器状态
     */
    void onUserAudioStateChanged(long roomUserID, byte audioState, byte doubleChannel);
}

package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IMeetingModel;

import app.meeting.model.MeetingModelNotifier;

/**
 * Internal side of the meeting model, which the meeting core uses for speaker changes and voice
 * stimulation.
 */
public interface IMeetingModelInner extends IMeetingModel {

    /**
     * 请求发言权
     */
    void requestBroadcastRight();

    /**
     * 通知会议中主演讲人发生变化
     *
     * @param baseUser 主演讲人
     */
    void onMainSpeakerChanged(BaseUser baseUser);

    /**
     * 获取 Model 内部 Notifier
     */
    MeetingModelNotifier getMeetingModelNotifier();

    /**
     * 启动/停止声音激励
     *
     * @param open 是否打开声音激励
     */
    void startOrStopVoiceStimulation(boolean open);

    /**
     * 更新声音激励期间的用户声音状态监听
     *
     * @param open 是否开启
     */
    void updateAudioEnergyState(boolean open);

}

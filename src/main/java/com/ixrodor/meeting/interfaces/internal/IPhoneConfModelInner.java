/*
 * Extends the public phone conference model with handlers for incoming call messages: an
 * invitation carries an array of CallUserInfo entries, while call-list, state and hangup messages
 * each carry one.
 */
package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.interfaces.IPhoneConfModel;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

public interface IPhoneConfModelInner extends IPhoneConfModel {

    /**
     * 处理邀请电话会议消息
     * @param invitationInfo 被邀请用户信息
     */
    void handleCallInvitationMsg(CallUserInfo[] invitationInfo);

    void handleCallListMsg(CallUserInfo callUserInfo);

    void handleStateMsg(CallUserInfo callUserInfo);

    void handleHangupMsg(CallUserInfo callUserInfo);
}

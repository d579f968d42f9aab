/*
 * Phone conference callbacks that mark the start and end of invitations and deliver per-user call
 * state messages.
 */
package com.ixrodor.meeting.listeners;

import com.drabefen.nativeapi.adaptor.CallUserInfo;

public interface PhoneConfModelListener {

    void onInvitationStateStart();

    void onInvitationStateEnd();

    void onCallUserStateMsg(CallUserInfo callUserInfo);
}

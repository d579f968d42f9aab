package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.SessionState;

/**
 * 网络状态监听
 */
public interface IConnectStateListener {

    /**
     * 会话状态改变监听
      * @param state     会话状态
     * @param sessionId 会话 ID
     */
    void onSessionStateChanged(SessionState state, long sessionId);

}

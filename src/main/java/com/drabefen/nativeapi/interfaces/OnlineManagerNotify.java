/*
 * Declares the listener for invitation events and status refreshes. Each invite callback starts
 * with a sender id, and status changes arrive as an array of node ids.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.InviteData;

/**
 *
 * Android upper java class
 * jni ndk Java online manager react
 *
 */
public interface OnlineManagerNotify {
    /**
     * 呼叫相关回调
     */
    void onInviteAccepted(long sender, long accountID);
    void onInviteCanceled(long sender, long controlID, int reason);
    void onInviteIncome(long sender, long accountID, InviteData data);
    void onInviteRejected(long sender, long accountID, int reason);
    void onRefreshUserStatusFinished(long accountID, int companyIndex);
    void onUserStatusChanged(long[] nodeIDs);
}

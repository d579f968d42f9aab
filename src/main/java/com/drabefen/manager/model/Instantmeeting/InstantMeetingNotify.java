/*
 * Forwards each of the six OnlineManagerNotify callbacks, unchanged and on the calling thread, to
 * the same-named method of the InstantMeetingModel it was built with. The model registers one
 * instance through addNotify in its constructor, and the model's methods do the logging, state
 * updates and main-thread posting.
 */
package com.drabefen.manager.model.Instantmeeting;

import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.interfaces.OnlineManagerNotify;

public class InstantMeetingNotify implements OnlineManagerNotify {

    /**
     * Set once by the constructor; if it is null, every callback throws NullPointerException.
     */
    public InstantMeetingModel instantMeetingModel;

    public InstantMeetingNotify(InstantMeetingModel model) {
        this.instantMeetingModel = model;
    }

    @Override
    public void onUserStatusChanged(long[] userIds) {
        instantMeetingModel.onUserStatusChanged(userIds);
    }

    @Override
    public void onRefreshUserStatusFinished(long inviteId, int errcode) {
        instantMeetingModel.onRefreshUserStatusFinished(inviteId, errcode);
    }

    @Override
    public void onInviteIncome(long userId, long inviteId, InviteData inviteData) {
        instantMeetingModel.onInviteIncome(userId, inviteId, inviteData);
    }

    @Override
    public void onInviteRejected(long userId, long inviteId, int errcode) {
        instantMeetingModel.onInviteRejected(userId, inviteId, errcode);
    }

    @Override
    public void onInviteCanceled(long userId, long inviteId, int errcode) {
        instantMeetingModel.onInviteCanceled(userId, inviteId, errcode);
    }

    @Override
    public void onInviteAccepted(long userId, long inviteId) {
        instantMeetingModel.onInviteAccepted(userId, inviteId);
    }
}

/*
 * No-op MeetingApi that MeetingManager.getApi hands out whenever no real api has been set, so
 * callers never need their own null check on the api itself. Each query answers with a fixed value
 * and each command or listener call returns at once without storing anything. Because nothing is
 * kept, a listener added here is never called back and removing one has no effect.
 */
package app.meeting;

import android.app.Activity;
import android.content.Context;

import app.model.Contact2;
import f.j.b.settings.InviteListener;
import f.j.b.whiteboard.WhiteBoardPresenter;

import com.drabefen.nativeapi.adaptor.InviteData;

import java.util.List;

/**
 * EmptyMeetingApi 是 {@link MeetingApi} 的空实现，所有方法都不做任何事情。
 *
 */
public class EmptyMeetingApi implements MeetingApi {

    @Override
    public boolean isAllowOnlineInvite() {
        // Always false, so callers that check this first will not offer online invites.
        return false;
    }

    @Override
    public int inviteUsers(String icon, List<Contact2> userInfoList) {
        // Reports 0 for every input, including an empty or null list.
        return 0;
    }

    @Override
    public void updateOnlineState(List<Contact2> users) {
        // do nothing
    }

    @Override
    public void addOnlineUserStateChangeListener(OnlineStateListener listener) {
        // do nothing
    }

    @Override
    public void removeOnlineUserStateChangeListener(OnlineStateListener listener) {
        // do nothing
    }

    @Override
    public List<Contact2> getAllContacts() {
        // Returns null rather than an empty list, so callers must null-check before iterating.
        return null;
    }

    @Override
    public List<Contact2> getCollectedList() {
        // Also null, like getAllContacts.
        return null;
    }

    @Override
    public void updateMyDevicesPageState() {
        // do nothing
    }

    @Override
    public void addInviteStateChangedListener(InviteListener inviteStateListener) {
        // do nothing
    }

    @Override
    public void removeInviteStateChangedListener(InviteListener inviteStateListener) {
        // do nothing
    }

    @Override
    public void acceptInvite(long id, long confID, InviteData inviteData) {
        // do nothing
    }

    @Override
    public void rejectInvite(long id, long confID, InviteData inviteData) {
        // do nothing
    }

    @Override
    public boolean isCollected(Contact2 contact) {
        // No contact counts as collected, matching the null collected list.
        return false;
    }

    @Override
    public void onRobotPenCallback(WhiteBoardPresenter presenter) {
        // do nothing
    }

    @Override
    public void initAndBindRobotPenService(Activity activity) {
        // do nothing
    }

    @Override
    public void unBindRobotPenService() {
        // do nothing
    }

    @Override
    public void closeRobotPen() {
        // do nothing
    }

    @Override
    public void uploadingLog(Context context) {
        // do nothing
    }

    @Override
    public void loadOrganizationTree(long nodeId, OrganizationCallback callback) {
        // do nothing
    }

    @Override
    public void openAboutPages(Context context) {
        // do nothing
    }

    @Override
    public void openFeedbackPages(Context context) {
        // do nothing
    }

    @Override
    public void openMyDevicesPages(Context context) {

    }
}

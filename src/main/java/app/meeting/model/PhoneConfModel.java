/*
 * Tracks one outgoing phone-call invitation at a time. invite sends the call and stores a random
 * callId and the call type, and hangUp with that id ends it. Room messages then drive the state:
 * invitation messages rebuild the invitee list from users still being called, and hang-up messages
 * remove invitees one by one. When none remain, the invitation is reset and listeners get
 * onInvitationStateEnd. Listener callbacks are posted with postToMainThread and iterate a copy of
 * the list taken under its lock.
 */
package app.meeting.model;

import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.interfaces.internal.IPhoneConfModelInner;
import com.ixrodor.meeting.listeners.PhoneConfModelListener;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

public class PhoneConfModel extends ModelBase implements IPhoneConfModelInner {

    /**
     * The list is locked on its own monitor whenever it is changed or iterated.
     */
    public final ArrayList<PhoneConfModelListener> listeners = new ArrayList<>();

    /**
     * This is filled only from invitation messages, not from invite's argument, and it is what
     * hangUp(String) sends.
     */
    public final LinkedList<CallUserInfo> invitees = new LinkedList<>();

    /**
     * Set by invite and cleared by resetInvitation; hangUp(String) and handleHangupMsg act only
     * while it is set.
     */
    public String callId;

    public int callType;

    @Override
    public void addListener(PhoneConfModelListener listener) {
        synchronized (this.listeners) {
            // No duplicate check: a listener added twice gets each callback twice.
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PhoneConfModelListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    @Override
    public String invite(CallUserInfo[] invitees, int type) {
        // Null or empty input returns null, sends nothing, and leaves any current invitation in
        // place.
        if (invitees == null || invitees.length == 0) {
            return null;
        }

        // A new invitation first hangs up the current one, so at most one callId is live.
        if (callId != null) {
            hangUp(callId);
        }

        // The id is generated locally and is not passed to room state.
        callId = UUID.randomUUID().toString();
        callType = type;

        getRoomConfState().callInvitation(invitees, type);

        return callId;
    }

    @Override
    public void hangUp(String id) {
        // A null or stale id is ignored, for example an id from an earlier invite after a newer
        // one replaced it.
        if (id == null || !id.equals(callId)) {
            return;
        }

        // The invitees sent are those from the last invitation message, possibly none if no
        // message has arrived yet.
        CallUserInfo[] users = new CallUserInfo[invitees.size()];
        invitees.toArray(users);

        getRoomConfState().hangUp(users, callType);
        resetInvitation();
    }

    @Override
    public void hangUp(CallUserInfo[] invitees, int type) {
        if (invitees == null || invitees.length == 0) {
            return;
        }

        // This overload does not compare callIds; it still resets whatever invitation is current.
        getRoomConfState().hangUp(invitees, type);
        resetInvitation();
    }

    @Override
    public void handleCallInvitationMsg(CallUserInfo[] users) {
        // The invitee list is rebuilt from each message; only users with status CALL_ING are kept.
        invitees.clear();
        // users must be non-null. living becomes true if at least one user is still in CALL_ING.
        boolean living = false;
        for (CallUserInfo item : users) {
            if (item.callStatus == CALL_ING) {
                invitees.add(item);
                living = true;
            }
        }

        if (living) {
            if (!listeners.isEmpty()) {
                postToMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                synchronized (listeners) {
                                    // Iterating a copy means a listener that adds or removes
                                    // listeners does not disturb the loop.
                                    for (PhoneConfModelListener listener : new ArrayList<>(listeners)) {
                                        listener.onInvitationStateStart();
                                    }
                                }
                            }
                        }
                );
            }
        } else {
            // With nobody left in CALL_ING, the state is cleared exactly as on hang-up.
            resetInvitation();
            if (!listeners.isEmpty()) {
                postToMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                synchronized (listeners) {
                                    for (PhoneConfModelListener listener : new ArrayList<>(listeners)) {
                                        listener.onInvitationStateEnd();
                                    }
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    public void handleStateMsg(final CallUserInfo callUserInfo) {
        if (!listeners.isEmpty()) {
            postToMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (listeners) {
                                for (PhoneConfModelListener listener : new ArrayList<>(listeners)) {
                                    listener.onCallUserStateMsg(callUserInfo);
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void handleCallListMsg(CallUserInfo callUserInfo) {
        // TODO 尚未对接口返回值进行处理
    }

    @Override
    public void handleHangupMsg(CallUserInfo callUserInfo) {
        // A hang-up message is ignored when no invitation is active.
        if (callId == null) {
            return;
        }

        // A linear search by id that stops at the first match; an unknown id leaves everything
        // unchanged.
        int index = -1;
        for (int i = 0; i < invitees.size(); i++) {
            CallUserInfo inviteeInfo = invitees.get(i);
            if (inviteeInfo.id != callUserInfo.id) {
                continue;
            }

            index = i;
            break;
        }

        if (index == -1) {
            return;
        }

        invitees.remove(index);
        // The call ends only when the last invitee hangs up. For example, with three invitees the
        // first two hang-ups only shrink the list, and the third resets the state and notifies
        // listeners.
        if (invitees.size() != 0) {
            return;
        }

        resetInvitation();
        if (!listeners.isEmpty()) {
            postToMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            synchronized (listeners) {
                                for (PhoneConfModelListener listener : new ArrayList<>(listeners)) {
                                    listener.onInvitationStateEnd();
                                }
                            }
                        }
                    }
            );
        }

    }

    @Override
    public void onDestroy() {
        // State is cleared before listeners are dropped, and no end callback is sent on destroy.
        resetInvitation();
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Only callId and the invitee list are cleared; callType keeps its last value.
     */
    public final void resetInvitation() {
        callId = null;

        invitees.clear();
    }
}

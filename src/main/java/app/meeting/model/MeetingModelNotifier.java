/*
 * Delivers meeting events to MeetingModelListener objects. The static notify methods call one
 * given listener directly, on the caller's thread, with no null check. The instance methods wrap
 * an event in a ListenerAction and hand it to dispatch, which posts a single runnable through
 * MeetingModule that walks the listener list shared with MeetingModel2.
 */
package app.meeting.model;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MeetingRoomSubtitle;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingModelNotifier {
    /**
     * This is MeetingModel2's list itself, not a copy, so registrations made there take effect
     * here.
     */
    public CopyOnWriteArrayList<MeetingModelListener> listeners;

    public MeetingModelNotifier(CopyOnWriteArrayList<MeetingModelListener> listeners) {
        this.listeners = listeners;
    }

    public static void notifySubtitles(final MeetingRoomSubtitle msg,
                                       MeetingModelListener listener) {
        listener.onReceiveMeetingSubtitles(msg);
    }

    public static void notifySubtitlesClosed(MeetingModelListener listener) {
        listener.onMeetingSubtitlesClose();
    }

    public static void notifyMainSpeakerChanged(final BaseUser user, MeetingModelListener listener) {
        listener.onMainSpeakerChanged(user);
    }

    public static void notifyMeetingRename(final String name, MeetingModelListener listener) {
        listener.onMeetingRename(name);
    }

    public static void notifyMeetingRoomClosed(final int reason, MeetingModelListener listener) {
        listener.onMeetingRoomClosed(reason);
    }

    public static void notifySystemMsg(final int type, String msg,
                                       MeetingModelListener listener) {
        listener.onReceiveSystemMsg(type, msg);
    }

    public static void notifyQuickRollCallStart(final long id,
                                                final String

                                                        sender,
                                                final long time, MeetingModelListener listener) {
        listener.onStartQuickRollCall(id, sender, time);
    }

    public static void notifyQuickRollCallStop(final long id, final String sender,
                                               MeetingModelListener listener) {
        listener.onStopQuickRollCall(id, sender);
    }

    public static void notifyUserKicked(final long id, MeetingModelListener listener) {
        listener.onUserKicked(id);
    }

    public static void notifyUserLeave(final BaseUser user, MeetingModelListener listener) {
        listener.onUserLeave(user);
    }

    public static void notifyVoiceIncentiveState(final boolean enable, MeetingModelListener listener) {
        listener.onVoiceIncentiveStateChanged(enable);
    }

    /**
     * One runnable is posted per event. The list is read when the runnable runs, in registration
     * order, and the copy-on-write iterator tolerates concurrent changes.
     */
    public final void dispatch(final ListenerAction action) {
        MeetingModule meetingModule = MeetingModule.getInstance();
        meetingModule.post(
                new Runnable() {
                    @Override
                    public void run() {
                        for (MeetingModelListener listener : listeners) {
                            action.invoke(listener);
                        }
                    }
                }
        );
    }

    public void notifyUserEnter(final RoomUserInfo[] users) {
        // A null or empty array sends nothing.
        if (users == null || users.length == 0) {
            return;
        }

        // The id list is built before dispatch and captured by the action, so every listener gets
        // the same list.
        final List<Long> userIds = new ArrayList<>();
        for (RoomUserInfo item : users) {
            // Null entries are skipped. For example, [A, null, B] yields [A's id, B's id], and an
            // array of only nulls still sends an empty list.
            if (item == null) {
                continue;
            }

            userIds.add(item.dwUserID);
        }
        dispatch(
                new ListenerAction() {
                    @Override
                    public void invoke(MeetingModelListener listener) {
                        listener.onUserEnter(userIds);
                    }
                }
        );
    }

    public void notifyCloudRecordState(final byte state, final long userId) {
        // Only state 0x02 counts as started. For example, 0x01 or 0 report false, as does the 0
        // sent when MeetingModel2 denies cloud recording.
        final boolean isStart = (state == 0x02 ? true : false);
        dispatch(
                new ListenerAction() {
                    @Override
                    public void invoke(MeetingModelListener listener) {
                        listener.onCloudRecordStateChanged(isStart, userId);
                    }
                }
        );
    }

    /**
     * dispatch calls this once for each registered listener.
     */
    public interface ListenerAction {
        void invoke(MeetingModelListener listener);
    }
}

/*
 * Supplies no-op static bodies for meeting listener callbacks covering votes, quick roll calls,
 * subtitles, recording, room lock, renaming, closing and user entry, leave and kicks. Each takes
 * the listener as _this, reads none of its arguments and returns nothing.
 */
package app.listener.defaults;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MeetingRoomSubtitle;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItemResult;

import java.util.List;

public final class MeetingModelListenerDefaults {
    public static void $default$onBroadcastVoteResult(MeetingModelListener _this, long userId, VoteInfo voteInfo) {
    }

    public static void $default$onCloseVote(MeetingModelListener _this, long userId, long voteId) {
    }

    public static void $default$onCloudRecordStateChanged(MeetingModelListener _this, boolean recording, long userId) {
    }

    public static void $default$onMainSpeakerChanged(MeetingModelListener _this, BaseUser baseUser) {
    }

    public static void $default$onMeetingRename(MeetingModelListener _this, String name) {
    }

    /**
     * The int reason is not interpreted here; any value, known or not, ends in the empty body.
     */
    public static void $default$onMeetingRoomClosed(MeetingModelListener _this, int reason) {
    }

    public static void $default$onMeetingSubtitlesClose(MeetingModelListener _this) {
    }

    public static void $default$onReceiveMeetingSubtitles(MeetingModelListener _this, MeetingRoomSubtitle meetingRoomSubtitle) {
    }

    public static void $default$onReceiveSystemMsg(MeetingModelListener _this, int type, String msg) {
    }

    public static void $default$onReceiveVote(MeetingModelListener _this, long userId, VoteInfo voteInfo) {
    }

    /**
     * The publish flag and the result array arrive with the vote id, but the body reads none of
     * them, so even a null array causes no failure here.
     */
    public static void $default$onReceiveVoteResult(MeetingModelListener _this, long userId, long voteId, boolean publish, VoteItemResult[] voteItemResultArr) {
    }

    public static void $default$onRoomLockStateChanged(MeetingModelListener _this, boolean locked) {
    }

    /**
     * The roll call's duration comes as a long beside its content, and both are discarded.
     */
    public static void $default$onStartQuickRollCall(MeetingModelListener _this, long userId, String content, long duration) {
    }

    public static void $default$onStopQuickRollCall(MeetingModelListener _this, long userId, String content) {
    }

    public static void $default$onStopVote(MeetingModelListener _this, long userId, long voteId) {
    }

    /**
     * The users argument is a raw List, so no element type is checked at this point; it is ignored
     * like every other argument.
     */
    public static void $default$onUserEnter(MeetingModelListener _this, List users) {
    }

    public static void $default$onUserKicked(MeetingModelListener _this, long userId) {
    }

    public static void $default$onUserLeave(MeetingModelListener _this, BaseUser baseUser) {
    }

    public static void $default$onVoiceIncentiveStateChanged(MeetingModelListener _this, boolean enabled) {
    }
}

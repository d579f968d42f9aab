package app.meetingschedule.adapter;

import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingScheduleAdapter;

// InteractionListener 默认方法的实现
public final class ScheduleInteractionListenerKt {
    /**
     * The default click handler is empty, so listeners override it to react.
     */
    public static void $default$onScheduleMeetingClick(MeetingScheduleAdapter.InteractionListener listener) {}
}

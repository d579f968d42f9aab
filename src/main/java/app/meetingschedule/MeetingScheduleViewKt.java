package app.meetingschedule;

import com.drabefen.fastmeetingcloud.contract.IMeetingScheduleContract;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;

import java.util.List;

// IMeetingScheduleView 默认方法的实现
public final class MeetingScheduleViewKt {
    // 将 Object 参数转为 Presenter 后再调用 setPresenter
    public static void $default$setPresenter(IMeetingScheduleContract.IMeetingScheduleView view, Object presenter) {
        // A presenter of another type throws ClassCastException here. A null presenter passes the
        // cast and is forwarded as null.
        view.setPresenter((IMeetingScheduleContract.IMeetingSchedulePresenter) presenter);
    }

    /**
     * The result and failure callbacks below all default to empty bodies, so a view only overrides
     * the ones it shows.
     */
    public static void $default$onCreateMeetingResult(IMeetingScheduleContract.IMeetingScheduleView view,
            boolean success, int meetingId) {}

    public static void $default$onInstantMeetingsFailed(IMeetingScheduleContract.IMeetingScheduleView view, int code,
            String message) {}

    public static void $default$onInstantMeetingsResult(IMeetingScheduleContract.IMeetingScheduleView view,
            List data) {}

    public static void $default$onNoMoeScheduleMeeting(IMeetingScheduleContract.IMeetingScheduleView view) {}

    public static void $default$onQueryRoomInfoFailed(IMeetingScheduleContract.IMeetingScheduleView view, int code,
            String message) {}

    public static void $default$onQueryRoomInfoResult(IMeetingScheduleContract.IMeetingScheduleView view,
            MeetingRoomInfo info) {}

    public static void $default$onScheduleMeetingFailed(IMeetingScheduleContract.IMeetingScheduleView view, int code,
            String message) {}

    public static void $default$onScheduleMeetingResult(IMeetingScheduleContract.IMeetingScheduleView view,
            List data, int totalCount) {}

    /**
     * This typed overload is empty, unlike the Object overload above, which forwards to
     * view.setPresenter.
     */
    public static void $default$setPresenter(IMeetingScheduleContract.IMeetingScheduleView view,
            IMeetingScheduleContract.IMeetingSchedulePresenter presenter) {}
}

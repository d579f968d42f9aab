package app.meetingschedule;

import com.drabefen.fastmeetingcloud.contract.IMeetingScheduleContract;

// IMeetingSchedulePresenter 默认方法的实现
public final class MeetingSchedulePresenterKt {
    /**
     * Default createMeeting is empty, so presenters that don't override it ignore the call.
     */
    public static void $default$createMeeting(IMeetingScheduleContract.IMeetingSchedulePresenter presenter) {}
}

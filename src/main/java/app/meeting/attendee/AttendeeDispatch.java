/*
 * Static helpers named after the three AttendeeDataListener callbacks, each taking a listener plus
 * the matching range, id or key arguments.
 */
package app.meeting.attendee;

import java.util.List;

public final class AttendeeDispatch {

    public static void dispatchRangeChange(AttendeeDataListener listener, int firstPosition, int lastPosition) {
    }

    public static void dispatchUsersById(AttendeeDataListener listener, int uiId, List usersInput) {
    }

    public static void dispatchUsersByName(AttendeeDataListener listener, String key, List usersInput) {
    }

}

/*
 * Callback contract for attendee data: user lists per numeric category, user lists per string key,
 * and a changed position range.
 */
package app.meeting.attendee;

import androidx.annotation.NonNull;

import com.ixrodor.meeting.entities.BaseUser;

import java.util.List;

public interface AttendeeDataListener {

    // listUsersId 类型: List<BaseUser>
    void onUsersUpdated(int categoryId, @NonNull List<BaseUser> listUsersId);

    void onUsersKeyUpdated(String key, @NonNull List<BaseUser> listUsersKey);

    void onRangeChanged(int firstPosition, int lastPosition);

}

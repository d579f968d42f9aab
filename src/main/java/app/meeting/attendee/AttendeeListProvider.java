/*
 * Reads visible users from the USER_MODEL registered with MeetingModule and filters them by a
 * numeric category, optionally sorting them with UserComparator2. The model is looked up once at
 * construction, so MeetingModule must already hold it by then.
 */
package app.meeting.attendee;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 成员列表对应的数据内容获取.
 */
public class AttendeeListProvider {

    public IUserModel userModel;

    public AttendeeListProvider() {
        userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
    }

    /**
     * headerExist only controls whether the result is sorted. Case 13 always yields a new empty
     * list. Any unlisted category returns the list from getVisibleUsers itself rather than a new
     * one, so sorting reorders that same list object.
     */
    public List<BaseUser> getUsersByCategory(int category, boolean headerExist) {
        List<BaseUser> users;
        List<BaseUser> visibleUsers = userModel.getVisibleUsers();
        switch (category) {
            case 11:
                // 已发言成员
                users = new ArrayList<>();
                for (BaseUser user : visibleUsers) {
                    if (user.isSpeechDone()) {
                        users.add(user);
                    }
                }
                if (headerExist) {
                    sortUsers(users);
                }
                break;
            case 12:
                // 等待发言、视频或主讲的成员
                users = new ArrayList<>();
                for (BaseUser user : visibleUsers) {
                    if (user.isSpeechWait() || user.isVideoWait() || user.isMainSpeakerWait()) {
                        users.add(user);
                    }
                }
                if (headerExist) {
                    sortUsers(users);
                }
                break;
            case 13:
                users = new ArrayList<>();
                break;
            default:
                users = visibleUsers;
                if (headerExist) {
                    sortUsers(users);
                }
        }

        return users;
    }

    /**
     * Null or empty lists are left alone. The comparator gets the list size so that it can skip
     * name ordering above 200 users.
     */
    public void sortUsers(List<BaseUser> users) {
        if (users == null || users.isEmpty()) {
            return;
        }

        UserComparator2 userComparator = new UserComparator2(users.size());
        Collections.sort(users, userComparator);
    }

}

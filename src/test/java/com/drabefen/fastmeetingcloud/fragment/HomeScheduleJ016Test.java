package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertTrue;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J014/J016: the lobby's home tab shows the user's scheduled meetings in its schedule widget, by day. */
@RunWith(RobolectricTestRunner.class)
public class HomeScheduleJ016Test {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void homeTabListsTheScheduledMeetings() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        lobby.radioGroup.check(R.id.rb_home);
        HomeFragment home = lobby.homeFragment;
        OaScreens.await(() -> OaScreens.texts(home.meetingScheduleWidget.recyclerView).contains("产品评审"));
        List<String> shown = OaScreens.texts(home.meetingScheduleWidget.recyclerView);
        assertTrue(shown.toString(), shown.contains("研发例会"));
    }
}

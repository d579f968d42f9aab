package com.drabefen.fastmeetingcloud.fragment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabefen.fastmeetingcloud.activity.JoinRoomActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.activity.SearchActivity;
import com.drabefen.fastmeetingcloud.model.FrontMeetingUserRightModel;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The lobby's meetings page switches between rooms, schedule and instant meetings, opens join (its
 * entries named) and search, and creates an instant meeting, which it enters.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMeetingTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void switchesPages() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NewMeetingFragment meetings = lobby.meetingsFragment;
        assertEquals(0, meetings.viewPager.getCurrentItem());
        assertTrue(meetings.rbMeetingRoom.isChecked());

        meetings.rbMeetingSchedule.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, meetings.viewPager.getCurrentItem());
        meetings.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(meetings.rbMeetingInstant.isChecked());
        // the instant meetings page lists the user's instant meeting from the cloud
        OaScreens.await(() -> meetings.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InstantConfFragment
                && f.getView() != null && OaScreens.texts(f.getView()).contains("张三的即时会议")));

        assertEquals(Arrays.asList("Create meeting", "Join meeting", "Schedule meeting"),
                OaScreens.texts((View) meetings.linearJoinMeeting.getParent()));
        meetings.linearJoinMeeting.performClick();
        assertEquals(JoinRoomActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        meetings.imgSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());

        // with the rights no longer cached (a closed lobby clears them) they are fetched first
        FrontMeetingUserRightModel.getInstance().clear();
        meetings.linearCreateMeeting.performClick();
        Intent[] enter = new Intent[1];
        OaScreens.await(() -> (enter[0] = shadowOf(lobby).getNextStartedActivity()) != null
                && "INTENT_ACTION_JOIN_MEETING".equals(enter[0].getAction()));
        assertEquals(LoadingActivity.class.getName(), enter[0].getComponent().getClassName());
    }
}

package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.RoomListFragment;
import com.drabefen.fastmeetingcloud.fragment.RoomListFragment2;
import com.drabefen.fastmeetingcloud.view.SwipeMenuLayout;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logged-in lobby opens on its meetings page with the user's rooms, and joins or creates a room from there. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void opensTheLobbyWithTheUsersRooms() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        RoomListFragment2 rooms = (RoomListFragment2) lobby.meetingsFragment.getChildFragmentManager().getFragments().get(0);
        OaScreens.await(() -> rooms.cloudMeetingRoomAdapter.getItemCount() == 2);
        assertTrue(lobby.meetingsFragment.isVisible());
        assertEquals("I know", rooms.productExpireDialog.btnKnow.getText().toString());
        assertEquals(View.VISIBLE, lobby.rlButtonGroup.getVisibility());
        assertEquals("Settings", ((TextView) lobby.findViewById(R.id.rb_setting)).getText().toString());
        OaScreens.await(() -> OaScreens.texts(rooms.recyclerView).contains("产品评审"));
        List<String> shown = OaScreens.texts(rooms.recyclerView);
        assertTrue(shown.toString(), shown.contains("研发例会"));
        assertTrue(shown.toString(), !shown.contains("市场周会"));

        lobby.findViewById(R.id.btn_join_meeting).performClick();
        assertEquals(JoinRoomActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        lobby.findViewById(R.id.btn_create_room).performClick();
        assertEquals(CreateMeetingActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    /** A room creator's room list has the "my created" page beside the joinable one, listing the rooms they manage. */
    @Test
    public void aCreatorsRoomListShowsTheRoomsTheyCreated() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        RoomListFragment rooms = new RoomListFragment();
        lobby.getSupportFragmentManager().beginTransaction().add(R.id.fl_room_list, rooms).commitNow();
        OaScreens.await(() -> rooms.vpRoomListAdapter.getCount() == 2 && rooms.lvMyRoomListAdapter.getCount() > 0);
        assertEquals("Created by me", rooms.tlRoomTitle.getTabAt(1).getText().toString());
    }

    /** A swipe-menu row given a fixed height and vertical padding keeps to that height, its menu buttons as tall as the space inside. */
    @Test
    public void aSwipeRowKeepsToItsFixedHeight() {
        SwipeMenuLayout row = new SwipeMenuLayout(Robolectric.buildActivity(Activity.class).setup().get());
        row.addView(new TextView(row.getContext()));
        TextView delete = new TextView(row.getContext());
        row.addView(delete);
        row.setPadding(0, 10, 0, 10);
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(100, row.getMeasuredHeight());
        assertEquals(80, delete.getMeasuredHeight());
    }
}

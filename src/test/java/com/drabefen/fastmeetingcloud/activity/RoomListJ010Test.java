package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J010: the logged-in lobby opens on its meetings page, and joins or creates a room from there. */
@RunWith(RobolectricTestRunner.class)
public class RoomListJ010Test {
    @Test
    public void opensTheLobby() {
        GlobalData.setIsAccountLogin(true);
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(lobby.meetingsFragment.isVisible());
        assertEquals(View.VISIBLE, lobby.rlButtonGroup.getVisibility());

        lobby.findViewById(R.id.btn_join_meeting).performClick();
        assertEquals(JoinRoomActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        lobby.findViewById(R.id.btn_create_room).performClick();
        assertEquals(CreateMeetingActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }
}

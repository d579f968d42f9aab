package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nativeengine.MeetingEngine;

/** (legacy UI) attendee list: opened from the bottom bar it lists the room and follows who enters; the list of a meeting left follows no later one. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void followsOnlyItsOwnMeeting() {
        MeetingActivity first = LegacyMeeting.open();
        first.bottomToolBar.findViewById(R.id.meeting_users_textview).performClick();
        LegacyMeeting.idle();
        UserFragment left = first.attenderFragment;
        assertSame(left, first.currentPopFragment);
        assertEquals(1, left.adapter.getCount());
        LegacyMeeting.close();

        MeetingActivity next = LegacyMeeting.open();
        MeetingEngine engine = MeetingEngine.get();
        RoomUserInfo bob = MeetingEngine.copy(LegacyMeeting.attendee(engine, 2, "Bob"));
        engine.notifyRoom(n -> n.onUserEnter(bob));
        LegacyMeeting.idle();
        assertEquals(2, next.attenderFragment.adapter.getCount());
        assertEquals(1, left.adapter.getCount());
    }
}

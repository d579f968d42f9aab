package com.drabefen.manager.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import com.drabefen.nativeapi.adaptor.VideoPollingState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nativeengine.MeetingEngine;

/** The room callback set up in a room keeps the room, its users and their audio state. */
@RunWith(RobolectricTestRunner.class)
public class MeetingStateTest {
    @Test
    public void keepsRoomUsersAndAudioState() {
        MeetingEngine engine = MeetingRooms.enter(4601, "Weekly", "Tester");

        List<Integer> counts = new ArrayList<>();
        List<BaseUser> audioChanged = new ArrayList<>();
        UserModel.getInstance().addUserCountChangedListener(counts::add);
        AudioModel.getInstance().setAudioStateChangedListener((user, oldState, newState) -> audioChanged.add(user));
        // as the meeting screen does on create
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MeetingRoomNotify.isRunning());
        assertEquals(4601, MeetingModel.getInstance().getMeetingId());
        assertEquals("Weekly", MeetingModel.getInstance().getMeetingName());
        assertEquals(1, (int) counts.get(counts.size() - 1));
        BaseUser me = UserModel.getInstance().getLocalUser();
        assertNotNull(me);
        assertEquals("Tester", me.getNickName());
        assertTrue(me.isSpeechNone());

        // asking to speak broadcasts the local user's audio and tells the listener
        AudioModel.getInstance().startLocalUserAudioBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserModel.getInstance().getLocalUser().isSpeechNone());
        assertSame(me, audioChanged.get(0));

        notify.releaseObj();
        assertFalse(MeetingRoomNotify.isRunning());
    }

    @Test
    public void pollsAVideoOfAUserNotYetKnown() {
        MeetingRooms.enter(4602, "Weekly", "Tester");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the room starts video polling on a user whose join has not arrived yet
        VideoPollingState polling = new VideoPollingState();
        polling.operate = VideoPollingState.POLLING_OPEN;
        polling.currentUser = 987654L;
        try {
            notify.onVideoPollingStateNotify(polling);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MeetingRoomNotify.isRunning());
        } finally {
            notify.releaseObj();
        }
    }
}

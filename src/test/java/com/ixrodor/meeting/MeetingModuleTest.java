package com.ixrodor.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.interfaces.IUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nativeengine.MeetingEngine;

/** The meeting module set up in a room gives the room, the local user and its message loop, and saves the room for rejoining. */
@RunWith(RobolectricTestRunner.class)
public class MeetingModuleTest {
    @Test
    public void servesTheRoomAndRemembersIt() {
        MeetingEngine engine = MeetingRooms.enter(5501, "Board room", "Tester");

        // as the meeting screen does on create
        MeetingModule module = MeetingModule.getInstance();
        module.context = RuntimeEnvironment.getApplication();
        module.initModels();
        module.inMeeting = false; // outside a meeting (an earlier test's meeting screen may have left it set)
        assertNull(module.getMeetingInfo());
        module.inMeeting = true;
        try {
            MeetingInfo info = module.getMeetingInfo();
            assertEquals(5501, info.roomId);
            assertEquals("Board room", info.roomName);
            IUserModel users = (IUserModel) module.getModel("USER_MODEL");
            assertNotNull(users.getLocalUser());
            assertEquals("Tester", users.getLocalUser().getNickName());

            List<String> ran = new ArrayList<>();
            module.post(() -> ran.add("in meeting"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[in meeting]", ran.toString());

            module.syncLoginInfo();
            LoginParam saved = ConfConfig.getInstance().readLoginParam();
            assertEquals(5501, saved.dwLoginRoomID);
            assertEquals("Board room", saved.strLastLoginRoomName);
        } finally {
            module.inMeeting = false;
            module.models = null;
        }
        module.post(() -> {
            throw new AssertionError("posted after the meeting");
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}

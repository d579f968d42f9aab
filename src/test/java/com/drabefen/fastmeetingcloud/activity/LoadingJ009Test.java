package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nativeengine.MeetingEngine;

/** J009: the loading screen connects to the room the host app names and opens the meeting. */
@RunWith(RobolectricTestRunner.class)
public class LoadingJ009Test {
    @Test
    public void connectsToTheRoom() throws Exception {
        OaScreens.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HstLoginManager.getInstance().joinMeeting(host, "127.0.0.1", "38000", "Tester", "3801", "");
        Intent loading = shadowOf(host).getNextStartedActivity();

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        OaScreens.await(activity::isFinishing);
        Intent meeting = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        MeetingEngine engine = MeetingEngine.get();
        assertTrue(engine.inRoom);
        assertEquals(3801L, engine.room.dwRoomID);
        assertEquals("Tester", engine.loginCache().strLastNickName);
    }
}

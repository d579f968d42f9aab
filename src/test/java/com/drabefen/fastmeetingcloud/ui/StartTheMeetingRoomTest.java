package com.drabefen.fastmeetingcloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bravodex.meetingui.activity.MobileMeetingActivity;

import com.drabefen.fastmeetingcloud.activity.GuideActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nativeengine.MeetingEngine;

/** A third-party app opens a room on its server and the loading screen enters it; without a room the guide opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTheMeetingRoomTest {
    @Test
    public void entersTheRoomOfTheLink() throws Exception {
        OaScreens.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        // another app starts the screen by its name
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        assertTrue(packages.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), StartTheMeetingRoomActivity.class), 0).exported);
        assertTrue(packages.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), StartTheMiddleTierActivity.class), 0).exported);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), StartTheMeetingRoomActivity.class);
        link.putExtra("roomId", 3801L);
        link.putExtra("nickname", "Tester");
        link.putExtra("svrAddress", "127.0.0.1");
        link.putExtra("svrPort", "1089");
        StartTheMeetingRoomActivity start = Robolectric.buildActivity(StartTheMeetingRoomActivity.class, link).setup().get();
        OaScreens.await(start::isFinishing);
        Intent loading = shadowOf(start).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("intent_app_room_action", loading.getAction());
        assertEquals(3801L, loading.getLongExtra("roomId", 0));
        assertEquals("Tester", loading.getStringExtra("nickname"));
        assertEquals("127.0.0.1", ConfDataContainer.getInstance().getLoginInfoFromCache().strLastServerAddr);
        LoadingActivity entering = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        OaScreens.await(entering::isFinishing);
        assertEquals(MobileMeetingActivity.class.getName(), shadowOf(entering).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MeetingEngine.get().inRoom);
        assertEquals(3801L, MeetingEngine.get().room.dwRoomID);

        Intent noRoom = new Intent(RuntimeEnvironment.getApplication(), StartTheMeetingRoomActivity.class);
        noRoom.putExtra("nickname", "Tester");
        StartTheMeetingRoomActivity guide = Robolectric.buildActivity(StartTheMeetingRoomActivity.class, noRoom).setup().get();
        OaScreens.await(guide::isFinishing);
        assertEquals(GuideActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.drabefen.nativeapi.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.interfaceclass.UiStartupRoomConfStateNotify;
import com.drabefen.nativeapi.adaptor.LoginParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativeengine.MeetingEngine;

/** The startup state verifies the user and enters the room, answering the loading screen on its thread. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void verifiesAndEntersTheRoom() {
        Activity loading = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingRooms.awaitSdkStart();
        LoginParam login = ConfDataContainer.getInstance().getLoginInfoFromCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 5201;
        login.strLastNickName = "Tester";
        ConfDataContainer.getInstance().setLoginInfoToCache(login);

        List<String> events = new ArrayList<>();
        StartupRoomConfStateNotify screen = (StartupRoomConfStateNotify) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{StartupRoomConfStateNotify.class},
                (proxy, method, args) -> events.add(method.getName() + Arrays.toString(args)) ? null : null);
        // as LoadingActivity.initStartupRoomConfState and its start steps do
        StartupRoomConfState startup = new StartupRoomConfState();
        startup.initAction(new UiStartupRoomConfStateNotify(screen, new WeakReference<>(loading)));
        assertTrue(startup.jniObjID != 0);
        startup.verifyUser();
        startup.startupMeetingRoom();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onState[11], onState[0], onState[3], onActionResult[0]]", events.toString());
        assertEquals(5201, ConfDataContainer.getInstance().getCurrentRoomInfo().dwRoomID);
        assertEquals("Tester", UserManager.getInstance().getLocalUser().strNickName);

        startup.release();
        assertEquals(0, startup.jniObjID);
        assertTrue(MeetingEngine.get().inRoom);
    }
}

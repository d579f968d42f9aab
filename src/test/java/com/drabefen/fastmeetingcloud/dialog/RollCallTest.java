package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.nativeapi.adaptor.LoginParam;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/** A roll call the host starts in the meeting shows a count-down, and signing in answers it. */
@RunWith(RobolectricTestRunner.class)
public class RollCallTest {
    @Test
    public void signsInToARollCall() {
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3802;
        login.strLastNickName = "Tester";
        assertEquals(0, engine.enterRoom());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingRoomNotify roomNotify = new MeetingRoomNotify(new WeakReference<>(activity));
        roomNotify.setup();
        RollCallDialog dialog = new RollCallDialog(activity);

        // the host (user 9) starts a 10 s roll call
        engine.notifyRoom(n -> n.onStartQuickRollCall(9, "call-1", 10));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(String.format(activity.getString(R.string.hst_sign_in), 9L), dialog.rollCallButton.getText().toString());

        dialog.rollCallButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.hst_sign_roll_call_success), ShadowToast.getTextOfLatestToast());
        Object[] ack = (Object[]) ((Map<?, ?>) engine.values.get("rollCall")).get(9L);
        assertEquals(engine.localUserId, ack[0]);
        assertEquals("call-1", ack[1]);
        roomNotify.releaseObj();
        engine.leaveRoom();
    }
}

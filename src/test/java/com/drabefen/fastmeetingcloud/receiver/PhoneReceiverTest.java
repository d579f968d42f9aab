package com.drabefen.fastmeetingcloud.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nativeengine.MeetingEngine;

/** In a meeting, a ringing phone call mutes the microphone and stops playback; the call's end brings them back. */
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void aCallMutesTheMeeting() {
        LegacyMeeting.open();
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        MeetingEngine engine = MeetingEngine.get();

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        LegacyMeeting.idle();
        assertEquals(true, engine.values.get("audioMute"));
        assertEquals(false, engine.values.get("audioPlay"));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        LegacyMeeting.idle();
        assertEquals(false, engine.values.get("audioMute"));
        assertEquals(true, engine.values.get("audioCapture"));
    }
}

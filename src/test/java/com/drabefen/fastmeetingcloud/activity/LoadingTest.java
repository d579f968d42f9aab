package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.InputPasswordDialog;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nativeengine.MeetingEngine;
import standin.server.MeetingCloudServer;

/**
 * The loading screen connects to the room the host app names, asks for the room's password
 * (refusing a wrong one) and opens the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    @Test
    public void connectsToTheRoom() throws Exception {
        OaScreens.server();
        MeetingCloudServer cloud = MeetingRooms.cloud();
        cloud.rooms.get(3801L).password = "246810";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HstLoginManager.getInstance().joinMeeting(host, "127.0.0.1", "38000", "Tester", "3801", "");
        Intent loading = shadowOf(host).getNextStartedActivity();

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        try {
            OaScreens.await(() -> ShadowDialog.getLatestDialog() instanceof InputPasswordDialog);
            InputPasswordDialog ask = (InputPasswordDialog) ShadowDialog.getLatestDialog();
            assertEquals("The room needs a password|Cancel|OK", ask.edtTxtPassword.getHint() + "|" + ask.banCancel.getText() + "|" + ask.btnOK.getText());
            ask.edtTxtPassword.setText("135790");
            ask.btnOK.performClick();
            OaScreens.await(() -> ShadowDialog.getLatestDialog() != ask);
            assertEquals(activity.getString(R.string.hst_passwordError), ShadowToast.getTextOfLatestToast());
            InputPasswordDialog again = (InputPasswordDialog) ShadowDialog.getLatestDialog();
            again.edtTxtPassword.setText("246810");
            again.btnOK.performClick();
            OaScreens.await(activity::isFinishing);
        } finally {
            cloud.reset();
        }
        Intent meeting = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        MeetingEngine engine = MeetingEngine.get();
        assertTrue(engine.inRoom);
        assertEquals(3801L, engine.room.dwRoomID);
        assertEquals("Tester", engine.loginCache().strLastNickName);
        // the room is named as the meeting cloud holds it
        assertEquals("研发例会", engine.room.strRoomName);
    }
}

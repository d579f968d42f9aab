package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.MeetingCloudServer;

/** Create a meeting room, see its info, edit its name and delete it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void createsEditsAndDeletesARoom() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        Intent create = new Intent(RuntimeEnvironment.getApplication(), CreateMeetingActivity.class);
        create.setAction("INTENT_CREATER_ROOM");
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class, create).setup().get();
        assertEquals("Chair password", form.chairCheckBox.getText().toString());
        form.edtTxtRoomName.setText("周会");
        form.edtTxtMaxUserCount.setText("8");
        form.btnLoginType.performClick();
        assertEquals("Cancel|Anonymous login|Registered user login", form.btnTurnBack.getText() + "|" + form.rbAnon.getText() + "|" + form.rbRegister.getText());
        form.rgLoginType.check(R.id.rb_user_type_register);
        assertTrue(form.tvComplete.isEnabled());
        form.tvComplete.performClick();
        OaScreens.await(form::isFinishing);
        Intent info = shadowOf(form).getNextStartedActivity();
        long roomId = info.getLongExtra("roomId", -1);
        synchronized (cloud) {
            assertEquals("周会", cloud.rooms.get(roomId).roomName);
            assertEquals(8, cloud.rooms.get(roomId).maxUserCount);
            assertEquals(7001, cloud.rooms.get(roomId).ownerId);
        }

        ActivityController<MeetingInfoActivity> infoScreen = Robolectric.buildActivity(MeetingInfoActivity.class, info).setup();
        MeetingInfoActivity details = infoScreen.get();
        OaScreens.await(() -> "周会".equals(details.tvMeetingName.getText().toString()));
        assertEquals(String.valueOf(roomId), details.tvMeetingNumber.getText().toString());

        details.btnEdit.performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        CreateMeetingActivity editForm = Robolectric.buildActivity(CreateMeetingActivity.class, edit).setup().get();
        OaScreens.await(() -> "周会".equals(editForm.edtTxtRoomName.getText().toString()));
        editForm.edtTxtRoomName.setText("周例会");
        editForm.tvComplete.performClick();
        OaScreens.await(editForm::isFinishing);
        infoScreen.pause().resume();
        OaScreens.await(() -> "周例会".equals(details.tvMeetingName.getText().toString()));

        details.btnDelete.performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.btn_sure).performClick();
        OaScreens.await(details::isFinishing);
        synchronized (cloud) {
            assertFalse(cloud.rooms.containsKey(roomId));
        }
    }

    /** A max user count too big for an int keeps Done disabled instead of crashing the form. */
    @Test
    public void refusesAMaxUserCountBeyondTheIntRange() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        Intent create = new Intent(RuntimeEnvironment.getApplication(), CreateMeetingActivity.class);
        create.setAction("INTENT_CREATER_ROOM");
        CreateMeetingActivity form = Robolectric.buildActivity(CreateMeetingActivity.class, create).setup().get();
        form.edtTxtRoomName.setText("周会");
        form.edtTxtMaxUserCount.setText("99999999999");
        assertFalse(form.tvComplete.isEnabled());
        form.edtTxtMaxUserCount.setText("8");
        assertTrue(form.tvComplete.isEnabled());
    }
}

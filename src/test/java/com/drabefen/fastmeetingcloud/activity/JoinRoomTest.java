package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Join a meeting from the lobby under the logged-in user's name. */
@RunWith(RobolectricTestRunner.class)
public class JoinRoomTest {
    @Test
    public void joinsFromTheLobby() {
        GlobalData.setIsAccountLogin(true);
        CurrentUserInfo user = new CurrentUserInfo();
        user.displayName = "Alice";
        GlobalData.setCurrentUserInfo(user);
        JoinRoomActivity join = Robolectric.buildActivity(JoinRoomActivity.class).setup().get();
        join.edtTxtRoomId.setText("3802");
        join.edtTxtNickname.setText("");
        join.etPassword.setText("pw");
        assertEquals("Turn on microphone|Open local camera", join.switchMic.getText() + "|" + join.switchVideo.getText());
        join.switchMic.setChecked(false);
        join.btnJoinMeeting.performClick();

        Intent loading = shadowOf(join).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("INTENT_ACTION_ROOM_LIST_JOIN_MEETING", loading.getAction());
        assertEquals(3802L, loading.getLongExtra("roomId", -1));
        assertEquals("Alice", loading.getStringExtra("nickname"));
        assertEquals("pw", loading.getStringExtra("meetingPassword"));
        assertFalse(loading.getBooleanExtra("anony", true));
        assertFalse(((com.drabefen.fastmeetingcloud.domain.JoinRoomParam) loading.getParcelableExtra("join_param")).audioEnable);
    }
}

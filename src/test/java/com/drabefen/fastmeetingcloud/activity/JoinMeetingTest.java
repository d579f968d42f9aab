package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.domain.JoinRoomParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Join a meeting by number (anonymous) from the join screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingTest {
    @Test
    public void joinsByNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        join.edtTxtNickname.setText("Tester");
        join.edtTxtMeetingRoomNumber.setText("3");
        assertFalse(join.btnJoinMeeting.isEnabled());

        join.edtTxtMeetingRoomNumber.setText("3801");
        assertEquals("Turn on microphone|Open local camera", join.switchMic.getText() + "|" + join.switchVideo.getText());
        join.switchVideo.setChecked(false);
        assertTrue(join.btnJoinMeeting.isEnabled());
        join.btnJoinMeeting.performClick();
        Intent loading = shadowOf(join).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("INTENT_ACTION_JOIN_MEETING", loading.getAction());
        assertEquals(3801L, loading.getLongExtra("roomId", -1));
        assertEquals("Tester", loading.getStringExtra("nickname"));
        JoinRoomParam param = loading.getParcelableExtra("join_param");
        assertFalse(param.videoEnable);

        // the join history's last row clears it
        join.onSyncRecord(new java.util.ArrayList<>(java.util.Collections.singletonList(new JoinMeetingRecord())));
        assertEquals("Clear history", String.valueOf(((android.widget.TextView) join.recordAdapter.getView(1, null, null)
                .findViewById(R.id.item_tv_footer)).getText()));
    }
}

package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.H5Fragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.OaServer;

/** The video-meeting app item opens the join screen, which hands room and name to the meeting module. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
    @Test
    public void joinMeetingFromApps() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_service).performClick();
        H5Fragment apps = (H5Fragment) index.fragments.get(2);
        OaScreens.await(() -> apps.apps.size() == 3);
        int hst = 0;
        while (!"hst".equals(apps.apps.get(hst).get("sysid"))) {
            hst++;
        }
        apps.gv_list.performItemClick(null, hst, 0);
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), open.getComponent().getClassName());
        MeetingActivity meeting = Robolectric.buildActivity(MeetingActivity.class, open).setup().get();
        assertEquals("会议室号|会议密码|昵称", meeting.et_code.getHint() + "|" + meeting.et_pwd.getHint() + "|" + meeting.et_nickname.getHint());
        assertTrue(OaScreens.texts(meeting.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("返回", "清除")));

        // no room number: nothing starts
        meeting.findViewById(R.id.bt_join).performClick();
        assertEquals("请输入会议室号或邀请码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // a room number joins under the user's name, through the meeting module's loading screen
        meeting.et_code.setText("123456");
        meeting.et_pwd.setText("8888");
        meeting.findViewById(R.id.bt_join).performClick();
        Intent join = shadowOf(meeting).getNextStartedActivity();
        while (join != null && !LoadingActivity.class.getName().equals(join.getComponent() == null ? null : join.getComponent().getClassName())) {
            join = shadowOf(meeting).getNextStartedActivity();
        }
        assertEquals(123456L, join.getLongExtra("roomId", 0));
        assertEquals("张三", join.getStringExtra("nickname"));
        assertEquals("8888", join.getStringExtra("meetingPassword"));
        assertEquals("123456", meeting.appPrefs.prefs.getString("meetingCode", ""));
    }
}

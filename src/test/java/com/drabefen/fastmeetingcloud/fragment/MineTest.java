package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lobby's Mine tab shows the logged-in user, and logging out ends the lobby and the session. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void showsTheProfileAndLogsOut() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        lobby.radioGroup.check(R.id.rb_setting);
        SettingFragment mine = lobby.settingFragment;
        OaScreens.await(() -> mine.isVisible());
        assertEquals(View.VISIBLE, mine.personView.getVisibility());
        assertEquals("张三", mine.nicknameTv.getText().toString());

        assertEquals("Short number|Log out", mine.userCornetTv.getText() + "|" + mine.btnExit.getText());
        // each settings row shows its words; the rows the lobby hides hide theirs
        assertEquals("Do not disturb in meetings, Receive video, Receive video on Wi-Fi and mobile data, Call settings, About, Feedback, Upload log, "
                + "Turn on microphone, Open local camera", String.join(", ", OaScreens.texts(mine.settingLayout)));
        mine.btnExit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Tip|Log out", ((android.widget.TextView) confirm.findViewById(R.id.title_textview)).getText() + "|"
                + ((android.widget.TextView) confirm.findViewById(R.id.right_button)).getText());
        confirm.findViewById(R.id.right_button).performClick();
        OaScreens.await(lobby::isFinishing);
        assertNull(GlobalData.getCurrentUserInfo());
        assertTrue(GlobalData.getAccessToken() == null || GlobalData.getAccessToken().isEmpty());
    }
}

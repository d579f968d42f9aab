package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.SettingFragment;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.fastmeetingcloud.view.RoomListSettingLayout;
import com.drabefen.manager.util.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The lobby's Mine tab sets whether calls may ring and which networks receive video. */
@RunWith(RobolectricTestRunner.class)
public class CallSettingTest {
    @Test
    public void storesCallAndReceiveSettings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RoomListSettingLayout settings = fragment.settingLayout;

        settings.rlMyCallSetting.performClick();
        CallSettingDialog callSetting = (CallSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(callSetting.isShowing());
        assertTrue(callSetting.callSettingSwitch.isChecked());
        assertEquals("Do not disturb in meetings", callSetting.callSettingSwitch.getText().toString());
        callSetting.callSettingSwitch.performClick();
        assertFalse(ShareUtil.getBoolean(activity, "callSetting", true));
        callSetting.backImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(callSetting.isShowing());

        settings.rlReceiveVideo.performClick();
        ReceiveDialog receive = settings.receiveVideoTypeDialog;
        assertTrue(receive.isShowing());
        assertEquals("Receive video on Wi-Fi and mobile data|Receive video on Wi-Fi|Never receive video", receive.rbReceiveVideoWifiAndData.getText() + "|" + receive.rbReceiveVideoWifi.getText() + "|" + receive.rbReceiveVideoNo.getText());
        receive.rbReceiveVideoWifi.performClick();
        assertEquals(1, XmlUtil.getReceiveVideo(activity));
        assertEquals(activity.getString(R.string.hst_receive_video_wifi), settings.tvReceiveVideo.getText().toString());
    }
}

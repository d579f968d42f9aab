package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.fastmeetingcloud.view.ConnectStateView;
import com.drabefen.fastmeetingcloud.view.MeetingSettingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A meeting that receives no video offers its settings, where video reception is turned back on. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingTest {
    @Test
    public void turnsVideoBackOnFromTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XmlUtil.setReceiveVideo(activity, 0);
        ConnectStateView view = new ConnectStateView(activity);
        new ConnectStatePresenterImpl(view, activity);
        view.onResume();
        assertTrue(view.neverReceiveDialog.isShowing());
        view.neverReceiveDialog.rightButton.performClick();
        ShadowLooper.idleMainLooper();

        SettingDialog setting = (SettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(setting.isShowing());
        MeetingSettingLayout layout = setting.settingLayout;
        assertEquals(activity.getString(R.string.hst_receive_video_no), layout.tvReceiveVideo.getText().toString());
        layout.rlReceiveVideo.performClick();
        layout.receiveVideoTypeDialog.rbReceiveVideoWifiAndData.performClick();
        assertEquals(2, XmlUtil.getReceiveVideo(activity));
        assertEquals(activity.getString(R.string.hst_receive_video_wifi_and_data), layout.tvReceiveVideo.getText().toString());

        layout.rlAbout.performClick();
        assertTrue(layout.aboutDialog.isShowing());
        view.onDestroy();
    }
}

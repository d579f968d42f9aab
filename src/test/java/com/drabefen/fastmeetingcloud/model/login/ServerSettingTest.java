package com.drabefen.fastmeetingcloud.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.nativeapi.adaptor.ClientConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nativeengine.MeetingEngine;

/** The server setting screen checks the address, asks the server's version and keeps the server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    @Test
    public void keepsALegalServerOfASupportedVersion() {
        ServerSettingActivity activity = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
        // the server's version, as its entrance answers (after the engine has read its config)
        MeetingEngine engine = MeetingEngine.get();
        ClientConfig version = engine.read(ClientConfig.class);
        version.strClientVersion = "4.30.1";
        engine.write(version);
        activity.serverSettingSwitch.setChecked(true);
        activity.serverAddressEditText.setText("localhost");
        activity.serverPortEditText.setText("1089");
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hst_server_setting_illegal), ShadowToast.getTextOfLatestToast());

        activity.serverAddressEditText.setText("127.0.0.1");
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        ServerManager servers = ServerManager.getInstance();
        assertFalse(servers.isCurFMServer());
        assertEquals(new ServerParam("127.0.0.1", "1089"), servers.getSavedServers().get(0));
        assertTrue(servers.isUserServerSetting());
    }

    @Test
    public void offersTheOlderClientForAnOldServer() {
        ServerSettingActivity activity = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
        // the server's version, as its entrance answers (after the engine has read its config)
        MeetingEngine engine = MeetingEngine.get();
        ClientConfig version = engine.read(ClientConfig.class);
        version.strClientVersion = "4.29";
        engine.write(version);
        activity.serverSettingSwitch.setChecked(true);
        activity.serverAddressEditText.setText("127.0.0.1");
        activity.serverPortEditText.setText("1090");
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        DoubleButtonDialog offer = (DoubleButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(ServerManager.getInstance().getSavedServers().contains(new ServerParam("127.0.0.1", "1090")));
        // not installed here: its download page opens
        offer.rightButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(activity.getString(R.string.low_version_download_url), next.getDataString());
    }

    /** The entrance answer set the config centre for the process; the next tests start without it. */
    @After
    public void forgetConfigCentre() {
        GlobalData.setConfigCenterAddress(null);
    }
}

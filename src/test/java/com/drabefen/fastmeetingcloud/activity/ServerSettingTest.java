package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Set the meeting server address before joining. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    @Test
    public void setsTheServer() throws Exception {
        ServerSettingActivity setting = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
        setting.serverSettingSwitch.setChecked(true);
        assertEquals("Private server|Server address|Port", setting.serverSettingSwitch.getText() + "|" + setting.serverTipTextView.getText() + "|" + setting.portTipTextView.getText());

        // an address that is no host is refused and the screen stays
        setting.serverAddressEditText.setText("127..0.1");
        setting.serverPortEditText.setText("1089");
        setting.onBackPressed();
        assertEquals(setting.getString(R.string.hst_server_setting_illegal), ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        setting.serverAddressEditText.setText("127.0.0.1");
        setting.onBackPressed();
        OaScreens.await(setting::isFinishing);
        assertFalse(ServerManager.getInstance().isCurFMServer());
        assertEquals("127.0.0.1", ServerManager.getInstance().getSavedServers().get(0).serverAddress);
        assertEquals("1089", ServerManager.getInstance().getSavedServers().get(0).serverPort);
        assertTrue(ServerManager.getInstance().isUserServerSetting());

        // switching the own server off goes back to the default cloud
        ServerSettingActivity again = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
        assertTrue(again.serverSettingSwitch.isChecked());
        assertEquals("127.0.0.1", again.serverAddressEditText.getText().toString());
        again.serverSettingSwitch.setChecked(false);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(ServerManager.getInstance().isCurFMServer());
        assertFalse(ServerManager.getInstance().isUserServerSetting());
    }
}

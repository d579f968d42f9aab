package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ui.ToastDialog;
import standin.server.OaServer;

/** The device sheet logs the user's desktop clients out once confirmed, then closes. */
@RunWith(RobolectricTestRunner.class)
public class MultiClientManageTest {
    @Test
    public void logOutOtherClients() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        // signed in on a desktop as well, and so is another user
        server.imSessions.put("pc-zhang", "13800000001");
        server.imSessions.put("pc-li", "13800000002");
        server.desktopSessions.add("pc-zhang");
        server.desktopSessions.add("pc-li");
        MultiClientManageActivity sheet = Robolectric.buildActivity(MultiClientManageActivity.class).setup().get();
        sheet.findViewById(R.id.tv_logout).performClick();
        ToastDialog confirm = (ToastDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ToastDialog).reduce((a, b) -> b).get();
        assertFalse(sheet.isFinishing());
        confirm.findViewById(R.id.submit).performClick();
        OaScreens.await(sheet::isFinishing);
        assertFalse(server.imSessions.containsKey("pc-zhang"));
        assertTrue(server.imSessions.containsKey("pc-li"));
        assertTrue(server.imSessions.containsValue("13800000001"));
    }
}

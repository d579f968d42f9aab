package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertFalse;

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

/** J079: the device sheet logs the other clients out once confirmed, then closes. */
@RunWith(RobolectricTestRunner.class)
public class MultiClientManageJ079Test {
    @Test
    public void logOutOtherClients() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        MultiClientManageActivity sheet = Robolectric.buildActivity(MultiClientManageActivity.class).setup().get();
        sheet.findViewById(R.id.tv_logout).performClick();
        ToastDialog confirm = (ToastDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ToastDialog).reduce((a, b) -> b).get();
        assertFalse(sheet.isFinishing());
        confirm.findViewById(R.id.submit).performClick();
        OaScreens.await(sheet::isFinishing);
    }
}

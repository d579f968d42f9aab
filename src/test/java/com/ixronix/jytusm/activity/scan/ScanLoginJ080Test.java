package com.ixronix.jytusm.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.fragment.ConversationsJ083Test;
import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.google.zxing.activity.CaptureActivity;
import com.wizhe.jytusm.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.OaServer;

/**
 * J080: a scanned web-login code is confirmed on the phone, and so is a desktop client's login code
 * (one the server handed out, not another); any other code opens the plain scan page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginJ080Test {
    @Test
    public void confirmWebLoginByScan() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = ImSignIn.signIn(server, "13800000001");
        ConversationsTabFragment messages = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> messages.getView() != null);

        // "+" -> 扫一扫 opens the scanner, which hands back what it read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConversationsJ083Test.menu(messages).performItemClick(null, 2, 2);
        Intent scan = shadowOf(index).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), index.getPackageManager().resolveActivity(scan, 0).activityInfo.name);

        // what the scanner hands back for the code on the web login page
        messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "sso-7f3a9c"));
        OaScreens.await(() -> "13800000001".equals(server.scans.get("sso-7f3a9c")));
        OaScreens.await(() -> shadowOf(index).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(index).getNextStartedActivity();
        assertEquals(ScanCodeLoginConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        ScanCodeLoginConfirmActivity screen = Robolectric.buildActivity(ScanCodeLoginConfirmActivity.class, confirm).setup().get();
        screen.tv_login.performClick();
        OaScreens.await(screen::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.scans.get("sso-7f3a9c"));

        // the code a desktop client shows: confirmed, the desktop is signed in as this user
        String desktop;
        try (InputStream in = new URL(server.base + "/api/user/qrcode/login").openStream()) {
            desktop = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("result").getString("qrcode");
        }
        for (String code : new String[] {desktop, "RCE_LOGIN@forged@"}) {
            messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", code));
            ScanRCELoginConfirmActivity rce = Robolectric.buildActivity(ScanRCELoginConfirmActivity.class,
                    shadowOf(index).getNextStartedActivity()).setup().get();
            rce.findViewById(R.id.tv_login).performClick();
            if (code.equals(desktop)) {
                OaScreens.await(rce::isFinishing);
            } else {
                // a code the server never handed out is refused
                OaScreens.await(() -> ShadowDialog.getLatestDialog() != null
                        && OaScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录确认失败"));
                assertFalse(rce.isFinishing());
            }
        }
        assertEquals(1, server.desktopSessions.size());
        assertTrue(server.imSessions.get(server.desktopSessions.iterator().next()).equals("13800000001"));

        messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "https://example.org/x"));
        assertEquals(ScanOtherActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }
}

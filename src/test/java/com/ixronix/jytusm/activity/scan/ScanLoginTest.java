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
import com.ixronix.jytusm.fragment.ConversationsTest;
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
 * A web sign-in page's code and a desktop client's login code, each one the server handed out,
 * are confirmed on the phone once; a made-up or used code is refused; any other code opens the plain scan page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {
    @Test
    public void confirmWebLoginByScan() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = ImSignIn.signIn(server, "13800000001");
        ConversationsTabFragment messages = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> messages.getView() != null);

        // "+" -> 扫一扫 opens the scanner, which hands back what it read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConversationsTest.menu(messages).performItemClick(null, 2, 2);
        Intent scan = shadowOf(index).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), index.getPackageManager().resolveActivity(scan, 0).activityInfo.name);

        // the code a web sign-in page asks for and shows, as the scanner hands it back
        String web = get(server, "/auth/scan/uuid").getString("data");
        messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", web));
        OaScreens.await(() -> "13800000001".equals(server.scans.get(web)));
        OaScreens.await(() -> shadowOf(index).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(index).getNextStartedActivity();
        assertEquals(ScanCodeLoginConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        ScanCodeLoginConfirmActivity screen = Robolectric.buildActivity(ScanCodeLoginConfirmActivity.class, confirm).setup().get();
        screen.tv_login.performClick();
        OaScreens.await(screen::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());

        // the same code again, or one no page asked for, is refused with what the server says
        for (String code : new String[] {web, "sso&forged"}) {
            ShadowToast.reset();
            messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", code));
            OaScreens.await(() -> "二维码无效".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, shadowOf(index).peekNextStartedActivity());
        }

        // the code a desktop client shows: confirmed, the desktop is signed in as this user
        String desktop = get(server, "/api/user/qrcode/login").getJSONObject("result").getString("qrcode");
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

    /** The scanner screen takes a desktop login code with a single '@' and a v01 code that is no Base64 without closing on an error. */
    @Test
    public void scannerTakesOddCodes() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        ShortcutCaptureActivity scanner = Robolectric.buildActivity(ShortcutCaptureActivity.class).create().get();
        shadowOf(scanner).clearNextStartedActivities();
        scanner.handleScanResult("RCE_LOGIN@forged");
        Intent rce = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanRCELoginConfirmActivity.class.getName(), rce.getComponent().getClassName());
        assertEquals("", rce.getStringExtra("token"));
        scanner.handleScanResult("v01axbxcxde");
        assertEquals(null, shadowOf(scanner).peekNextStartedActivity());
    }

    /** What the stand-in answers a page or desktop client that asks it, on the base of its setting. */
    private static JSONObject get(OaServer server, String path) throws Exception {
        try (InputStream in = new URL(server.base + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

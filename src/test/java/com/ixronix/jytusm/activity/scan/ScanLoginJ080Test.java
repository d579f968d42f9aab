package com.ixronix.jytusm.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.fragment.ConversationsJ083Test;
import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.google.zxing.activity.CaptureActivity;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.OaServer;

/** J080: a scanned web-login code is confirmed on the phone; any other code opens the plain scan page. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginJ080Test {
    @Test
    public void confirmWebLoginByScan() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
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

        messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "https://example.org/x"));
        assertEquals(ScanOtherActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }
}

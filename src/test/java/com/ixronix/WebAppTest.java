package com.ixronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.GridView;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.NewUI.WDFWActivity;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.LegacyServer;

/** A web system of the my-services tab opens its address, signed for the user. */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void webSystemOpensItsAddress() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        IndexActivity index = LegacyScreens.signIn(server, "13800000001");
        index.findViewById(R.id.main_ll_button2).performClick();
        WDFWActivity myServices = (WDFWActivity) index.getLocalActivityManager().getActivity("tabwdfw");
        GridView systems = myServices.findViewById(R.id.gridview);
        OaScreens.await(() -> systems.getAdapter().getCount() == 2);
        systems.performItemClick(null, 1, 1);

        Intent open = shadowOf(myServices).getNextStartedActivity();
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, open).setup().get();
        Uri loaded = Uri.parse(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(server.base + "/web/mail", loaded.buildUpon().clearQuery().build().toString());
        assertEquals("mail", loaded.getQueryParameter("wz_sysid"));
        assertEquals("13800000001", loaded.getQueryParameter("wz_userid"));
        assertEquals("JYT", loaded.getQueryParameter("wz_jtbm"));
        assertTrue(loaded.getQueryParameter("wz_sign").matches("[0-9a-f]{32}"));
    }
}

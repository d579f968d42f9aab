package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.H5Fragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.OaServer;

/** "more apps" from the apps tab lists the server's apps, and one opens in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Test
    public void moreAppsOpensAnApp() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_service).performClick();
        H5Fragment apps = (H5Fragment) index.fragments.get(2);
        OaScreens.await(() -> apps.apps.size() == 3);
        apps.rootView.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(index).getNextStartedActivity();
        MoreH5Activity screen = Robolectric.buildActivity(MoreH5Activity.class, more).setup().get();
        OaScreens.await(() -> screen.items.size() == 3);
        OaScreens.await(() -> OaScreens.texts(screen.gv_webApp).contains("视频会议"));

        screen.gv_webApp.performItemClick(null, 0, 0);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(screen.items.get(0).get("sysname"), page.tv_title.getText().toString());
        String url = shadowOf(page.wv_webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/" + screen.items.get(0).get("sysid")));
    }

    @Test
    public void appWithoutColourIsListed() throws Exception {
        OaServer server = OaScreens.server();
        server.app("form", "表单", null, true);
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_service).performClick();
        H5Fragment apps = (H5Fragment) index.fragments.get(2);
        OaScreens.await(() -> apps.apps.size() == 4);
        apps.rootView.findViewById(R.id.tv_more).performClick();
        MoreH5Activity screen = Robolectric.buildActivity(MoreH5Activity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> OaScreens.texts(screen.gv_webApp).contains("表单"));
    }
}

package com.ixronix;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.LegacyServer;

/**
 * The older tab host shows the user's notices, the in-system tab the web systems and the
 * settings tab; it fetches the adverts its banner shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TabhostTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void tabsNoticesSystemsSettings() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        LegacyScreens.signIn(server, "13800000001");
        TabhostActivity tabs = Robolectric.buildActivity(TabhostActivity.class).setup().get();

        IndexCenterActivity home = (IndexCenterActivity) tabs.getLocalActivityManager().getActivity("tabindex");
        OaScreens.await(() -> home.records.size() == 2);
        assertEquals("开学通知", home.records.get(0).getTitle());
        assertEquals(2, ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount());

        tabs.findViewById(R.id.radio_button2).performClick();
        InSystemActivity systems = (InSystemActivity) tabs.getLocalActivityManager().getActivity("tabinsystem");
        ListView list = systems.findViewById(R.id.listview);
        OaScreens.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("办公系统", list.getAdapter().getItem(0));

        tabs.findViewById(R.id.radio_button3).performClick();
        assertEquals("tab_setting", tabs.tabHost.getCurrentTabTag());
        assertEquals(SettingActivity.class, tabs.getLocalActivityManager().getCurrentActivity().getClass());

        OaScreens.await(() -> tabs.userSettings.getAdvertiseInfo().contains("advert1.png"));
        TabhostActivity again = Robolectric.buildActivity(TabhostActivity.class).setup().get();
        assertEquals(1, again.bannerViews.size());
    }
}

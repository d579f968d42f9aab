package com.ixronix.jytusm;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.fragment.Contacts2TabFragment;
import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.ixronix.jytusm.fragment.H5Fragment;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.OaServer;

/** After login the main tabs show what the server holds: contacts, apps, my services. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Test
    public void tabsShowServerData() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");

        // 消息: IM signs in with the token the server issued, and the conversation list shows
        ConversationsTabFragment messages = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> messages.container.getVisibility() == View.VISIBLE);

        // 通讯录: the top departments
        index.findViewById(R.id.rb_contacts).performClick();
        Contacts2TabFragment contacts = (Contacts2TabFragment) index.fragments.get(1);
        OaScreens.await(() -> contacts.contacts.size() == 2);
        assertTrue(texts(contacts.rootView).contains("示例教育厅"));

        // 应用: the public services
        index.findViewById(R.id.rb_service).performClick();
        H5Fragment apps = (H5Fragment) index.fragments.get(2);
        OaScreens.await(() -> apps.apps.size() == 3);
        assertTrue(texts(apps.rootView).contains("办公自动化"));

        // 我的: the user, the identity and its apps
        index.findViewById(R.id.rb_mine).performClick();
        MyServiceFragment mine = (MyServiceFragment) index.fragments.get(3);
        OaScreens.await(() -> mine.webApps.size() == 2);
        List<String> shown = texts(mine.rootView);
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("教职工") && shown.contains("通知公告"));
    }

    static List<String> texts(View view) throws InterruptedException {
        OaScreens.await(() -> true);
        return OaScreens.texts(view);
    }
}

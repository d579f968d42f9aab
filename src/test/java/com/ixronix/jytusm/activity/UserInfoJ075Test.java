package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.OaServer;

/** J075: the profile from the "my" tab shows the user masked and switches the current identity. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJ075Test {
    @Test
    public void profileSwitchesIdentity() throws Exception {
        OaServer server = OaScreens.server();
        OaServer.Person zhang = server.people.get("13800000001");
        zhang.icard = "110101199003077571";
        zhang.current = zhang.identities.get(0);
        server.identity(zhang, "t2", "parent", "家长", "d2");
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_mine).performClick();
        MyServiceFragment mine = (MyServiceFragment) index.fragments.get(3);
        OaScreens.await(() -> mine.webApps.size() == 2);
        mine.getView().findViewById(R.id.ll_userInfo).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        assertEquals("张三", info.tv_name.getText().toString());
        assertEquals("138****0001", info.tv_mobile.getText().toString());
        assertEquals("1101**********7571", info.tv_sfz.getText().toString());
        assertEquals("教职工", info.tv_identity.getText().toString());

        info.rl_changeIdentity.performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(1);
        OaScreens.await(() -> !info.loadingDialog.isShowing());
        assertEquals("t2", zhang.current.id);
        assertEquals("家长", info.tv_identity.getText().toString());
        assertEquals("示例第一中学", info.tv_organization.getText().toString());
        assertEquals("家长", info.appPrefs.getCurrentIdentity());
    }
}

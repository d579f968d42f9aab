package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** The profile from the "my" tab shows the user masked and switches the current identity; real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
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

    @Test
    public void studentRealNameAuthentication() throws Exception {
        OaServer server = OaScreens.server();
        OaServer.Person zhao = server.people.get("13800000004");
        IndexTabActivity index = OaScreens.login(server, "13800000004");
        String signedIn = index.appPrefs.getAccessToken();
        // not real-named yet: the main tabs ask for it
        OaScreens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_realName) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_realName).performClick();
        RealNameAuthenticationActivity auth = Robolectric.buildActivity(RealNameAuthenticationActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();

        // by student number
        auth.findViewById(R.id.ll_authType).performClick();
        AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
        type.findViewById(R.id.rl_xjh).performClick();
        type.findViewById(R.id.bt_confirm).performClick();
        auth.et_realName.setText("赵小六");
        auth.et_studentNum.setText("G530102201105052222");
        OaScreens.await(() -> true);
        auth.findViewById(R.id.bt_next).performClick();
        OaScreens.await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertTrue(shadowOf(auth).getNextStartedActivity().getBooleanExtra("realNameSuccess", false));
        assertEquals("G530102201105052222", zhao.icard);
        assertEquals(1, zhao.authType);
        assertTrue(auth.appPrefs.isRealName());
        assertTrue(server.accessTokens.containsKey(auth.appPrefs.getAccessToken()));
        assertTrue(!signedIn.equals(auth.appPrefs.getAccessToken()));

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("赵小六", info.tv_name.getText().toString());
        assertEquals("学籍号", info.tv_authType.getText().toString());
        assertEquals("G530102201105052222", info.tv_sfz.getText().toString());
    }
}

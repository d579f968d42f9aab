package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.config.ServerConfig;
import com.ixronix.jytusm.OaScreens;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.MeetingCloudServer;

/** Log in with a meeting-cloud account from the login screen and reach the lobby. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void logsInWithAccount() throws Exception {
        MeetingRooms.cloud();
        MeetingRooms.awaitSdkStart();
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        assertEquals("Forgot password|Verification code login", login.btnForgetPwdAccount.getText() + "|" + login.rbVerifyCodeLogin.getText());
        // the neutral build hides third-party login with its container and verify-code login with its fields; what shows says what it is
        assertFalse(login.ibQQLogin.isShown() || login.ibWXLogin.isShown() || login.edtPhoneNumber.isShown());
        assertEquals("Enter your account|Enter your password", login.edtTxtUsername.getHint() + "|" + login.edtTxtPassword.getHint());
        assertEquals(Arrays.asList("Login", "Settings", "Account login"), OaScreens.texts(login.findViewById(android.R.id.content)));
        login.edtTxtUsername.setText("zhangsan");
        login.edtTxtPassword.setText("");
        assertFalse(login.btnLogin.isEnabled());

        // a wrong password: the cloud refuses it and the login screen says so
        login.edtTxtPassword.setText("wrong");
        login.btnLogin.performClick();
        Intent loading = shadowOf(login).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("password", loading.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE"));
        ActivityController<LoadingActivity> refused = Robolectric.buildActivity(LoadingActivity.class, loading).setup();
        OaScreens.await(() -> refused.get().isFinishing());
        shadowOf(login).receiveResult(loading, shadowOf(refused.get()).getResultCode(), null);
        assertEquals(login.getString(com.drabefen.fastmeetingcloud.R.string.hst_checkInput), ShadowToast.getTextOfLatestToast());

        // the right password, from the login screen opened again (it takes one click a second)
        login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.edtTxtUsername.setText("zhangsan");
        login.edtTxtPassword.setText("123456");
        assertTrue(login.btnLogin.isEnabled());
        login.btnLogin.performClick();
        loading = shadowOf(login).getNextStartedActivity();
        assertEquals("zhangsan", AppCache.getSaveAccount(login));
        LoadingActivity accepted = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        OaScreens.await(() -> accepted.isFinishing());
        Intent lobby = shadowOf(accepted).getNextStartedActivity();
        assertEquals(RoomListActivity.class.getName(), lobby.getComponent().getClassName());
        assertEquals("张三", GlobalData.getCurrentUserInfo().getDisplayName());
        assertTrue(GlobalData.isAccountLogin());
    }

    /** A QQ login with no account bound offers to bind one; bound to lisi, the next QQ login with that openId reaches the lobby as 李四. */
    @Test
    public void bindsQqToAnAccount() throws Exception {
        MeetingRooms.cloud();
        MeetingRooms.awaitSdkStart();
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        Intent qq = new Intent().putExtra("key_action", "action_login")
                .putExtra("key_response", "{\"openid\":\"qq-open-1\",\"access_token\":\"qq-token\",\"expires_in\":7200}");
        login.onActivityResult(11101, Activity.RESULT_OK, qq);
        LoadingActivity unbound = Robolectric.buildActivity(LoadingActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        OaScreens.await(unbound::isFinishing);
        LoginSuccessActivity choice = Robolectric.buildActivity(LoginSuccessActivity.class, shadowOf(unbound).getNextStartedActivity()).setup().get();
        choice.btnBinding.performClick();
        BindingActivity bind = Robolectric.buildActivity(BindingActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        assertEquals("Bind account|Bind account|Forgot password", choice.btnBinding.getText() + "|" + bind.btnBinding.getText() + "|" + bind.btnForget.getText());
        bind.edtUsername.setText("lisi");
        bind.edtPassword.setText("123456");
        bind.btnBinding.performClick();
        OaScreens.await(bind::isFinishing);
        BindingSuccessActivity bound = Robolectric.buildActivity(BindingSuccessActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        assertEquals("Your QQ account is now bound; next time you can log in with QQ", bound.tvTip.getText().toString());
        bound.btnIKnow.performClick();
        assertEquals(RoomListActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());

        // logged out, the same QQ identity now signs in as lisi
        MeetingRooms.logout();
        login.onActivityResult(11101, Activity.RESULT_OK, qq);
        LoadingActivity signedIn = Robolectric.buildActivity(LoadingActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        OaScreens.await(signedIn::isFinishing);
        assertEquals(RoomListActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李四", GlobalData.getCurrentUserInfo().getDisplayName());
    }

    /** On a server the user set (a private one), the config centre is that server's and hands out paths under it. */
    @Test
    public void logsInOnAPrivateServer() throws Exception {
        OaScreens.server();
        MeetingRooms.cloud();
        MeetingRooms.awaitSdkStart();
        ServerManager.getInstance().setCurServer("127.0.0.1", "38000");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
            intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", "lisi");
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", "123456");
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
            OaScreens.await(loading::isFinishing);
            assertEquals(RoomListActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
            assertEquals(MeetingCloudServer.PREFIX + MeetingCloudServer.SERVICES.get("OAUTH_GET_TOKEN"), ServerConfig.getAddress("OAUTH_GET_TOKEN"));
            assertEquals("李四", GlobalData.getCurrentUserInfo().getDisplayName());
            assertTrue(GlobalData.isPrivateAccountLogin());
        } finally {
            ServerManager.getInstance().setCurDefaultFmServer();
        }
    }
}

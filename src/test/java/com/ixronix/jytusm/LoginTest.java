package com.ixronix.jytusm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.LoginActivity;
import com.wizhe.jytusm.R;

import app.apply.LoginLinkSpan;
import app.chat.ui.ProtocolDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.OaServer;

/** Log in with an SMS code on the login screen; the privacy policy to accept. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String MOBILE = "13800000001";

    @Test
    public void smsCodeLogin() throws Exception {
        OaServer server = OaScreens.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(MOBILE);
        login.findViewById(R.id.tv_getSMS).performClick();
        OaScreens.await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(MOBILE);
        // the button counts the wait down and comes back when it ends
        assertFalse(login.tv_getSMS.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(login.tv_getSMS.getText().toString().matches("5[0-9]秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.tv_getSMS.isEnabled());
        assertEquals("获取验证码", login.tv_getSMS.getText().toString());

        // a wrong code is refused: no login, the screen stays
        ((EditText) login.findViewById(R.id.et_verify)).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_isRead)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        OaScreens.await(() -> !login.loadingDialog.isShowing());
        assertFalse(login.appPrefs.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // the code sent by SMS logs in and opens the main tabs
        ((EditText) login.findViewById(R.id.et_verify)).setText(code);
        login.findViewById(R.id.bt_login).performClick();
        OaScreens.await(login::isFinishing);
        assertTrue(login.appPrefs.isLogin());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(IndexTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogin", false));
        IndexTabActivity index = Robolectric.buildActivity(IndexTabActivity.class, next).setup().get();
        assertFalse(index.isFinishing());
        assertEquals(4, index.fragments.size());

        // the version check hands out the privacy policy, which the first start shows for consent
        // and the login screen's link opens
        String privacy = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/privacy";
        OaScreens.await(() -> ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals(privacy, shadowOf(page).getLastLoadedUrl());
        // agreed, the next dialog says what it asks besides its two buttons
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(OaScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.agreement_privacy_title)));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) again.tv_privacy.getText();
        text.getSpans(0, text.length(), LoginLinkSpan.class)[0].onClick(again.tv_privacy);
        assertEquals(privacy, shadowOf(again).getNextStartedActivity().getStringExtra("url"));
    }
}

package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.AppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J005: log in with a meeting-cloud account from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginJ005Test {
    @Test
    public void logsInWithAccount() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.edtTxtUsername.setText("tester");
        login.edtTxtPassword.setText("");
        assertFalse(login.btnLogin.isEnabled());
        login.edtTxtPassword.setText("secret");
        assertTrue(login.btnLogin.isEnabled());
        login.btnLogin.performClick();

        Intent loading = shadowOf(login).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("INTENT_ACCOUNT_AND_PASSWORD_LOGING", loading.getAction());
        assertEquals("tester", loading.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME"));
        assertEquals("secret", loading.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD"));
        assertEquals("password", loading.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE"));
        assertEquals("tester", AppCache.getSaveAccount(login));

        // a refused login comes back as a result and is told to the user
        shadowOf(login).receiveResult(loading, 400, null);
        assertEquals(login.getString(com.drabefen.fastmeetingcloud.R.string.hst_checkInput), ShadowToast.getTextOfLatestToast());
    }
}

package com.drabefen.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.config.ServerConfig;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.MeetingCloudServer;

/** The H5 register page opened from login gets its start data, reports a new account, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class WebRegisterTest {
    @Test
    public void registersThroughTheH5Page() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the entry screen asks the cloud's config centre for the H5 pages
        MeetingCloudServer cloud = MeetingRooms.cloud();
        ServerConfig.addressMap.remove("MEETING_H5_REGISTER_PAGE");
        Robolectric.buildActivity(IssueActivity.class).setup();
        OaScreens.await(() -> ServerConfig.getAddress("MEETING_H5_REGISTER_PAGE") != null);
        ActivityController<AccountLoginActivity> controller = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        AccountLoginActivity login = controller.get();
        login.btnApplyAccount.performClick();
        assertTrue(login.registerTipDialog.isShowing());
        assertEquals("Register", login.registerTipDialog.btnRegister.getText().toString());
        login.registerTipDialog.findViewById(R.id.btn_register_continue).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(cloud.base + MeetingCloudServer.PREFIX + MeetingCloudServer.PAGES.get("register"),
                shadowOf(web.webView).getLastLoadedUrl());
        // the view's history as a device keeps it: the page, then a link followed to another
        // site, whose page gets nothing from the app
        shadowOf(web.webView).pushEntryToHistory(shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(web.webView).pushEntryToHistory("https://elsewhere.test/");
        JavaScriptBridge.getInstance().postMessage("{\"identity\":\"initPage\"}");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(web.webView).getLastEvaluatedJavascript());
        web.webView.goBack();
        // the page asks for its start data, which carries the app's OAuth client
        JavaScriptBridge.getInstance().postMessage("{\"identity\":\"initPage\"}");
        ShadowLooper.idleMainLooper();
        String client = MeetingCloudServer.CLIENT_ID + ":" + MeetingCloudServer.CLIENT_SECRET;
        assertTrue(shadowOf(web.webView).getLastEvaluatedJavascript(),
                shadowOf(web.webView).getLastEvaluatedJavascript().contains(java.util.Base64.getEncoder().encodeToString(client.getBytes())));

        // the page tells the app its account was registered, its all-digit password as a JSON
        // number: the login screen logs in with it
        JavaScriptBridge.getInstance().postMessage(
                "{\"identity\":\"registSuccess\",\"data\":{\"username\":\"newbie\",\"password\":123456}}");
        ShadowLooper.idleMainLooper();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        Intent loading = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("newbie", loading.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME"));
        assertEquals("123456", loading.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD"));
    }
}

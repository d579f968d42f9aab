package com.ixronix.wzlib.wzweboa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebChromeClient;

import com.ixronix.LegacyScreens;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.server.LegacyServer;

/** A signed-in user of two roles picks one and starts a flow; its start form gets the user's data and submits a field. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void pickRoleAndStartFlow() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        LegacyScreens.signIn(server, "13800000001");
        OA_MainActivity main = OaMain.open("13800000001", "教师");
        main.findViewById(R.id.start_flow).performClick();
        LegacyScreens.pick("请假流程");

        OAWebActivity web = OaMain.next(main, OAWebActivity.class);
        ShadowWebView page = shadowOf(web.webView);
        Uri form = Uri.parse(page.getLastLoadedUrl());
        assertEquals("/ynjyflow/leave/form/start", form.getPath());
        assertEquals("zhangsan_yz", form.getQueryParameter("__username"));
        assertEquals("YZ", form.getQueryParameter("__org"));

        // the page's script asks for the user's data, then posts its form with a title typed in
        ((JsInterface) page.getJavascriptInterface("jsObject")).getInfo("setInfo");
        OaScreens.await(() -> page.getLastLoadedUrl().startsWith("javascript:setInfo("));
        String info = page.getLastLoadedUrl();
        JSONObject user = new JSONObject((String) new JSONTokener(info.substring(info.indexOf('(') + 1, info.lastIndexOf(')'))).nextValue());
        assertEquals("13800000001", user.getString("ch"));
        // the name and units are the ones the login stored
        assertEquals("张三", user.getString("name"));
        assertEquals("JYT-BGS", user.getString("jgbm"));
        assertEquals("JYT", user.getString("jtbm"));
        assertEquals("示例教育厅", user.getString("jtmc"));
        HttpURLConnection post = (HttpURLConnection) new URL(server.base + form.getPath()).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("title=" + Uri.encode("张三的出差申请") + "&__username=" + form.getQueryParameter("__username"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        // the new flow is among the flows the user started
        main.findViewById(R.id.my_flow_record).performClick();
        OA_MYFlowRecodeListActivity mine = OaMain.next(main, OA_MYFlowRecodeListActivity.class);
        OaScreens.await(() -> OaScreens.texts(mine.getWindow().getDecorView()).contains("标题:张三的出差申请"));
        assertEquals(1, mine.records.size());
    }

    @Test
    public void startFormGetsAUnitNameWithQuotes() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        String unit = server.users.get("13800000001").jtmc;
        server.users.get("13800000001").jtmc = "示例教育厅\"双减\"办公室";
        try {
            LegacyScreens.signIn(server, "13800000001");
            Intent open = new Intent().putExtra("url", server.base + "/ynjyflow/leave/form/start");
            OAWebActivity web = Robolectric.buildActivity(OAWebActivity.class, open).setup().get();
            ShadowWebView page = shadowOf(web.webView);

            ((JsInterface) page.getJavascriptInterface("jsObject")).getInfo("setInfo");
            OaScreens.await(() -> page.getLastLoadedUrl().startsWith("javascript:setInfo("));
            String info = page.getLastLoadedUrl();
            JSONObject user = new JSONObject((String) new JSONTokener(info.substring(info.indexOf('(') + 1, info.lastIndexOf(')'))).nextValue());
            assertEquals("示例教育厅\"双减\"办公室", user.getString("jtmc"));
        } finally {
            server.users.get("13800000001").jtmc = unit;
        }
    }

    @Test
    public void signOnGoesOnlyToTheServersOwnPages() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        LegacyScreens.signIn(server, "13800000001");
        Intent open = new Intent().putExtra("url", server.base + "/ynjyflow/leave/form/start");
        OAWebActivity web = Robolectric.buildActivity(OAWebActivity.class, open).setup().get();
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, server.base + "/ynjyflow/help");
        Uri own = Uri.parse(shadowOf(web).getNextStartedActivity().getStringExtra("url"));
        assertEquals("13800000001", own.getQueryParameter("sjhm"));
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://news.example/page");
        assertEquals("http://news.example/page", shadowOf(web).getNextStartedActivity().getStringExtra("url"));

        // the page opened from it hands an outside link to the browser as it is
        OAWebActivity1 next = Robolectric.buildActivity(OAWebActivity1.class, open).setup().get();
        shadowOf(next.webView).getWebViewClient().shouldOverrideUrlLoading(next.webView, "http://news.example/page");
        assertEquals("http://news.example/page", shadowOf(next).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelledCameraAnswersTheFileInput() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        Intent open = new Intent().putExtra("url", server.base + "/ynjyflow/leave/form/start");
        OAWebActivity web = Robolectric.buildActivity(OAWebActivity.class, open).setup().get();
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, answers::add, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[] {"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        });

        // the user takes 相机, then backs out of the camera; starting the camera with a file Uri needs the
        // media provider, which Robolectric has not, so the photo path is set as takePhoto sets it
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        web.photoPath = Environment.getExternalStorageDirectory() + "/image_20240901080000.jpg";
        web.onActivityResult(88, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}

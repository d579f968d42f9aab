package com.ixronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import standin.server.LegacyServer;

/**
 * The splash leads a new user to the main tabs, where the terms lead to the login; signed in, the main tabs fetch the
 * start-up picture, which the next splash shows before it goes on to the main tabs; a push (the
 * first thing in the process) opens the splash, which opens the notice, whose page stays shown when a picture of it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void splashLoginPictureAndPush() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        // a push that comes first, before any older screen has run, shows its notification
        Context context = RuntimeEnvironment.getApplication();
        new StartBroadcastReceiver().onReceive(context, new Intent("com.ixronix.ContactsPlus.Notice_JYT").putExtra("com.avos.avoscloud.Data",
                "{\"alert\":\"开学通知\",\"aid\":\"1\",\"tzlx\":\"1\",\"action\":\"com.ixronix.ContactsPlus.Notice_JYT\"}"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertSame(context, shadowOf(notification.contentIntent).getSavedContext());
        WelcomejytActivity first = Robolectric.buildActivity(WelcomejytActivity.class).setup().get();
        Intent index = shadowOf(first).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());

        LegacyScreens.signIn(server, "13800000001");
        File picture = new File(Environment.getExternalStorageDirectory(), "jiaoyuting/.temp/startup.png");
        OaScreens.await(() -> picture.length() > 0);

        WelcomejytActivity splash = Robolectric.buildActivity(WelcomejytActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) splash.findViewById(R.id.rel_welcome).getBackground()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertTrue(OaScreens.texts(splash.findViewById(R.id.ll_jump)).contains("跳过"));
        splash.findViewById(R.id.ll_jump).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        WelcomejytActivity fromPush = Robolectric.buildActivity(WelcomejytActivity.class, opened).setup().get();
        Intent notice = shadowOf(fromPush).getNextStartedActivity();
        assertEquals(notifyInfoActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("1", notice.getStringExtra("AID"));
        assertTrue(fromPush.isFinishing());

        // a picture of the notice that does not load leaves the loaded notice shown
        notifyInfoActivity page = Robolectric.buildActivity(notifyInfoActivity.class, notice).setup().get();
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(page.url + "&img=1"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, null);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.errorLayout.getVisibility());
    }
}

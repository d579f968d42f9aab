package com.ixronix.jytusm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import okhttp3.HttpUrl;
import standin.server.LegacyServer;
import standin.server.OaServer;

/** What the start and the screen tests share: the stand-in server, waiting for answers, the screen's texts and picture. */
public final class OaScreens {
    private OaScreens() {
    }

    /** The stand-in server on the port of the app's server_url setting, with its data as seeded. */
    public static OaServer server() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        OaServer server = OaServer.start(HttpUrl.get(url).port());
        server.reset();
        // ButterKnife takes clicks again once its main-looper post has run; a test that ended before
        // that (the looper is cleared between tests) would leave every later click ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** The older generation's stand-in server on the port of the legacy_server_url setting, with its data as seeded. */
    public static LegacyServer legacyServer() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.legacy_server_url);
        LegacyServer server = LegacyServer.start(HttpUrl.get(url).port());
        server.reset();
        return server;
    }

    /**
     * Lets the main looper (and its clock) run until the condition holds: answers arrive from the
     * network thread, screens lay out and draw.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the window into target/screens/&lt;name&gt;.png. */
    public static File savePicture(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
    /** Logs the user of this mobile in through the login screen and opens the main tabs it starts. */
    public static com.ixronix.jytusm.activity.IndexTabActivity login(OaServer server, String mobile) throws InterruptedException {
        com.ixronix.jytusm.activity.LoginActivity login = org.robolectric.Robolectric.buildActivity(com.ixronix.jytusm.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.tv_getSMS).performClick();
        await(() -> server.smsCode(mobile) != null);
        ((android.widget.EditText) login.findViewById(R.id.et_verify)).setText(server.smsCode(mobile));
        ((android.widget.CheckBox) login.findViewById(R.id.cb_isRead)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        android.content.Intent next = shadowOf(login).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(com.ixronix.jytusm.activity.IndexTabActivity.class, next).setup().get();
    }
}

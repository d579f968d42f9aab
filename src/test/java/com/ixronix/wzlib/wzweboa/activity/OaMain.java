package com.ixronix.wzlib.wzweboa.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixronix.LegacyScreens;
import com.ixronix.jytusm.OaScreens;

import org.robolectric.Robolectric;

/** What the web-OA tests share: the main screen opened as the older tabs open it, with a role picked. */
final class OaMain {
    private OaMain() {
    }

    /** The main screen for the user of this mobile, with the role of that name picked. */
    static OA_MainActivity open(String mobile, String role) throws InterruptedException {
        Intent intent = new Intent().putExtra("sjhm", mobile);
        OA_MainActivity main = Robolectric.buildActivity(OA_MainActivity.class, intent).setup().get();
        LegacyScreens.pick(role);
        OaScreens.await(() -> main.roleList != null && main.roleView.getText().toString().contains(role));
        return main;
    }

    /** The screen the main screen started last, started the same way. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws InterruptedException {
        OaScreens.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

package com.ixronix.wzlib.wzweboa.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.ixronix.jytusm.OaScreens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the web-OA tests share: the main screen opened as the older tabs open it, with a role picked. */
final class OaMain {
    private OaMain() {
    }

    /** The shown dialog that lists choices and holds this choice, once it is up. */
    static AlertDialog choices(String item) throws InterruptedException {
        AlertDialog[] found = new AlertDialog[1];
        OaScreens.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getItems() != null
                        && java.util.Arrays.asList(shadowOf((AlertDialog) d).getItems()).toString().contains(item)) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Picks the choice of that text in the dialog that lists it. */
    static void pick(String item) throws InterruptedException {
        AlertDialog dialog = choices(item);
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().contains(item)) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
    }

    /** The main screen for the user of this mobile, with the role of that name picked. */
    static OA_MainActivity open(String mobile, String role) throws InterruptedException {
        Intent intent = new Intent().putExtra("sjhm", mobile);
        OA_MainActivity main = Robolectric.buildActivity(OA_MainActivity.class, intent).setup().get();
        pick(role);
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

package com.ixronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.util.ProtocolDialog;
import com.wizhe.jytusm.R;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.server.LegacyServer;

/**
 * What the tests of the older generation's screens share: picking in the dialogs that list choices,
 * signing a user in through its SMS-code login, and putting back the crash handler its screens
 * install (it ends the process on any uncaught error, which would end the later tests too).
 */
public final class LegacyScreens {
    private LegacyScreens() {
    }

    /**
     * The intent as the system hands it to the other screen: parcelled, so its lists are copies
     * (Robolectric hands on the very objects).
     */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Picks the choice of that text in the shown dialog that lists it, once it shows. */
    public static void pick(String item) throws InterruptedException {
        AlertDialog[] found = new AlertDialog[1];
        OaScreens.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                        && shadowOf((AlertDialog) d).getItems() != null
                        && Arrays.asList(shadowOf((AlertDialog) d).getItems()).toString().contains(item)) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        List<String> items = new java.util.ArrayList<>();
        for (CharSequence c : shadowOf(found[0]).getItems()) {
            items.add(c.toString());
        }
        int at = items.indexOf(item);
        for (int i = 0; at < 0 && i < items.size(); i++) {
            at = items.get(i).contains(item) ? i : -1;
        }
        shadowOf(found[0]).clickOnItem(at);
    }

    /** A rule that puts the default uncaught-exception handler back after each test. */
    public static TestRule keepCrashHandler() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
                try {
                    base.evaluate();
                } finally {
                    Thread.setDefaultUncaughtExceptionHandler(before);
                }
            }
        };
    }

    /**
     * Opens the splash, which opens the main tabs for a new user; accepts the terms, signs the user of
     * this number in on the login screen they lead to, and opens the main tabs the login starts,
     * once they have checked the version.
     */
    public static IndexActivity signIn(LegacyServer server, String phone) throws InterruptedException {
        WelcomejytActivity splash = Robolectric.buildActivity(WelcomejytActivity.class).setup().get();
        IndexActivity terms = Robolectric.buildActivity(IndexActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProtocolDialog && dialog.isShowing()) {
                dialog.findViewById(R.id.tv_yes).performClick();
            }
        }
        Intent toLogin = shadowOf((android.app.Activity) terms).getNextStartedActivity();
        Login_message login = Robolectric.buildActivity(Login_message.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_getcode).performClick();
        OaScreens.await(() -> !login.expectedCode.isEmpty());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
        // the main tabs check the version once signed in; the stand-in's is newer, so they prompt
        OaScreens.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(R.id.tv_msg);
                if (message != null && message.getText().toString().equals("有新版本更新")) {
                    return true;
                }
            }
            return false;
        });
        return index;
    }
}

package com.ixronix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Parcel;

import com.ixronix.jytusm.OaScreens;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** What the tests of the older generation's screens share: picking in the dialogs that list choices. */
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
}

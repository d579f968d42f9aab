/*
 * Dismiss listener that finishes OA_MainActivity once its dialog closes, so dismissing the dialog
 * also leaves the main screen.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class MainExitOnDismissListener implements DialogInterface.OnDismissListener {

    final OA_MainActivity activity;

    MainExitOnDismissListener(OA_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

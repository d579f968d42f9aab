/*
 * Click handler that finishes OA_MainActivity when its view is tapped, closing the main OA screen.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class MainExitClickListener implements View.OnClickListener {

    final OA_MainActivity activity;

    MainExitClickListener(OA_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

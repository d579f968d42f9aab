/*
 * Click listener that finishes the office-file list activity, closing the screen with no
 * confirmation step.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OA_OfficeFile_ActivityList activity;

    CloseClickListener(OA_OfficeFile_ActivityList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class IndexBackClickListener implements View.OnClickListener {
    final IndexMeetingActivity activity;

    IndexBackClickListener(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

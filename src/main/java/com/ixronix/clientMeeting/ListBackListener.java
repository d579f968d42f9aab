package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class ListBackListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListBackListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

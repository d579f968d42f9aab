package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Closes the screen.
 */
class RylistBackListener implements View.OnClickListener {
    final MeetingRylistActivity activity;

    RylistBackListener(MeetingRylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

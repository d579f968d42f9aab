package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class CheckDetailBackClickListener implements View.OnClickListener {
    final MeetingClientCheckDetailActivity activity;

    CheckDetailBackClickListener(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

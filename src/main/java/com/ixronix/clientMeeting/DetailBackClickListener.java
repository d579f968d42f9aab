package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class DetailBackClickListener implements View.OnClickListener {
    final MeetingClientDetailActivity activity;

    DetailBackClickListener(MeetingClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

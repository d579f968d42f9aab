package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Closes the screen.
 */
class DetailBackListener implements View.OnClickListener {
    final MyMeetingDetailActivity activity;

    DetailBackListener(MyMeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

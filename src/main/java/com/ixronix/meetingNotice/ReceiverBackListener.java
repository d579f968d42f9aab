package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Closes the screen.
 */
class ReceiverBackListener implements View.OnClickListener {
    final PublishMeetingActivity activity;

    ReceiverBackListener(PublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

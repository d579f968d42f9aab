package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class PublishBackListener implements View.OnClickListener {
    final PublishMeetingClientActivity activity;

    PublishBackListener(PublishMeetingClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

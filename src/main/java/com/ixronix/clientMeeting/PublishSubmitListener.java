package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Sends the notice in for review.
 */
class PublishSubmitListener implements View.OnClickListener {
    final PublishMeetingClientActivity activity;

    PublishSubmitListener(PublishMeetingClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}

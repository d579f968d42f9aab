package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Publishes the meeting.
 */
class SubmitClickListener implements View.OnClickListener {
    final PublishMeetingActivity activity;

    SubmitClickListener(PublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}

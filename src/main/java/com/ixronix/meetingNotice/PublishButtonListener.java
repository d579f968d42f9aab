package com.ixronix.meetingNotice;

import android.content.Intent;
import android.view.View;

/**
 * Opens the form of a new meeting.
 */
class PublishButtonListener implements View.OnClickListener {
    final MyPublishMeetingActivity activity;

    PublishButtonListener(MyPublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, PublishMeetingActivity.class));
    }
}

package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the form of a new notice.
 */
class PublishNoticeClickListener implements View.OnClickListener {
    final IndexMeetingActivity activity;

    PublishNoticeClickListener(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PublishMeetingClientActivity.class);
        activity.startActivity(intent);
    }
}

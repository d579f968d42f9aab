package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user's notices that passed review and wait to be published.
 */
class PendingPublishClickListener implements View.OnClickListener {
    final IndexMeetingActivity activity;

    PendingPublishClickListener(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MeetingClientListActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("title", "待发布通知");
        activity.startActivity(intent);
    }
}

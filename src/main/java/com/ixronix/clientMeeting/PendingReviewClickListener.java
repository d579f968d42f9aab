package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the notices waiting for the user's review.
 */
class PendingReviewClickListener implements View.OnClickListener {
    final IndexMeetingActivity activity;

    PendingReviewClickListener(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MeetingClientListActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("title", "待审核通知");
        activity.startActivity(intent);
    }
}

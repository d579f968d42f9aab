package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the notices the user published.
 */
class PublishedNoticeClickListener implements View.OnClickListener {
    final IndexMeetingActivity activity;

    PublishedNoticeClickListener(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MeetingClientListActivity.class);
        intent.putExtra("type", "4");
        intent.putExtra("title", "已发布通知");
        activity.startActivity(intent);
    }
}

package com.ixronix.meetingNotice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped meeting the user published, with its participants.
 */
class PublishItemClickListener implements AdapterView.OnItemClickListener {
    final MyPublishMeetingActivity activity;

    PublishItemClickListener(MyPublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, MyPublishDetailActivity.class);
        intent.putExtra("aid", activity.meetings.get(position).getId());
        activity.startActivity(intent);
    }
}

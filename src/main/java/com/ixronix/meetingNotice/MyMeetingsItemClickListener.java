package com.ixronix.meetingNotice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped meeting.
 */
class MyMeetingsItemClickListener implements AdapterView.OnItemClickListener {
    final MyMeetingsActivity activity;

    MyMeetingsItemClickListener(MyMeetingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, MyMeetingDetailActivity.class);
        intent.putExtra("aid", activity.meetings.get(position).getId());
        activity.startActivity(intent);
    }
}

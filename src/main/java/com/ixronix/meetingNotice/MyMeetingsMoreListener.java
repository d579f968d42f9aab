package com.ixronix.meetingNotice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * Offers to publish a meeting or to see the meetings the user published.
 */
class MyMeetingsMoreListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MyMeetingsActivity activity;

    MyMeetingsMoreListener(MyMeetingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity.context).setItems(new String[] {"发布会议通知", "我发布的会议"}, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity.context, which == 0 ? PublishMeetingActivity.class : MyPublishMeetingActivity.class));
    }
}

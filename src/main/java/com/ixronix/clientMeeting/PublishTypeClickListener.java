package com.ixronix.clientMeeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks whether the receivers are to reply; the answer is sent as the notice's type.
 */
class PublishTypeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private static final String[] TYPES = {"不需要回执", "需要回执"};
    final PublishMeetingClientActivity activity;

    PublishTypeClickListener(PublishMeetingClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity.context).setTitle("是否需要回执").setItems(TYPES, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.replyType = String.valueOf(which);
        activity.meetingTypeEdit.setText(TYPES[which]);
    }
}

package com.ixronix.meetingNotice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Answers the meeting: attending, or not attending with a reason.
 */
class DetailConfirmListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MyMeetingDetailActivity activity;

    DetailConfirmListener(MyMeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity.context).setItems(new String[] {"参加", "不参加"}, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.signMeeting();
        } else {
            activity.showReasonDialog();
        }
    }
}

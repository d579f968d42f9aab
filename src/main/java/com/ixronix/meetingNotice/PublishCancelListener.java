package com.ixronix.meetingNotice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Cancels the meeting once the user confirms.
 */
class PublishCancelListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MyPublishDetailActivity activity;

    PublishCancelListener(MyPublishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity.context).setTitle("提示").setMessage("确定取消该会议吗？")
                .setPositiveButton("确定", this).setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelMeeting();
    }
}

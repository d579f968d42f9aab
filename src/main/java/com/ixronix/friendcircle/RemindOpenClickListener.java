/*
 * Opens the contact picker with the names and phones already chosen for reminders, under request
 * code 13.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;

class RemindOpenClickListener implements View.OnClickListener {
    final UploadFriendCircleActivity activity;

    RemindOpenClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent openRemindIntent = new Intent(activity.context, RemindFriendActivity.class);
        openRemindIntent.putExtra("name", activity.remindNames);
        openRemindIntent.putExtra("phone", activity.remindPhones);
        activity.startActivityForResult(openRemindIntent, 13);
    }
}

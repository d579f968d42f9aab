/*
 * Opens the group popup; closing it runs the group filter logic.
 */
package com.ixronix.friendcircle;

import android.view.View;

class RemindDialogOpenClickListener implements View.OnClickListener {
    final RemindFriendActivity activity;

    RemindDialogOpenClickListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.popup.show();
    }
}

/*
 * Closes the contact picker without setting a result.
 */
package com.ixronix.friendcircle;

import android.view.View;

class RemindBackClickListener implements View.OnClickListener {
    final RemindFriendActivity activity;

    RemindBackClickListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Empties the search box; like any edit, this fires the box's text watchers.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final RemindFriendActivity activity;

    ClearSearchClickListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}

/*
 * Runnable that hides the floating letter indicator on the contact screen.
 */
package com.ixronix.friendcircle;

import android.view.View;

class HideViewRunnable implements Runnable {
    final RemindFriendActivity activity;

    HideViewRunnable(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.letterText.setVisibility(View.GONE);
    }
}

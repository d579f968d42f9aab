/*
 * Click listener that ignores clicks, for views that need a listener but no action.
 */
package com.ixronix.friendcircle;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final UploadFriendCircleActivity activity;

    NoOpClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}

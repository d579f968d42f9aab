/*
 * Closes the post composer without setting a result.
 */
package com.ixronix.friendcircle;

import android.view.View;

class UploadBackClickListener implements View.OnClickListener {
    final UploadFriendCircleActivity activity;

    UploadBackClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

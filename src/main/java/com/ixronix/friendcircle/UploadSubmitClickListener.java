/*
 * A click here calls the activity's submitPost.
 */
package com.ixronix.friendcircle;

import android.view.View;

class UploadSubmitClickListener implements View.OnClickListener {
    final UploadFriendCircleActivity activity;

    UploadSubmitClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitPost();
    }
}

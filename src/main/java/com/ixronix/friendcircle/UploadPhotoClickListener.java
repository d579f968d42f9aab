/*
 * A click here calls the activity's insertEmoji.
 */
package com.ixronix.friendcircle;

import android.view.View;

class UploadPhotoClickListener implements View.OnClickListener {
    final UploadFriendCircleActivity activity;

    UploadPhotoClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.insertEmoji();
    }
}

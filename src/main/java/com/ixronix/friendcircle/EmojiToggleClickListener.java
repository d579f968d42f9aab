/*
 * Toggles the emoji panel, the clear button and the face grid, using isUploading as the open flag.
 */
package com.ixronix.friendcircle;

import android.view.View;

class EmojiToggleClickListener implements View.OnClickListener {
    final UploadFriendCircleActivity activity;

    EmojiToggleClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The soft keyboard is hidden before either branch, so it never covers the panel when it
        // opens.
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);
        if (this.activity.isUploading) {
            this.activity.clearButton.setVisibility(View.GONE);
            this.activity.faceGrid.setVisibility(View.GONE);
            this.activity.isUploading = false;
            return;
        }
        this.activity.clearButton.setVisibility(View.VISIBLE);
        this.activity.faceGrid.setVisibility(View.VISIBLE);
        // The adapter is set again on each opening.
        this.activity.faceGrid.setAdapter(this.activity.faceAdapter);
        this.activity.isUploading = true;
    }
}

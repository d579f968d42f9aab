/*
 * Receives message 0 from ImageCompressThread, then dismisses the progress dialog and refreshes
 * the image grid if it exists.
 */
package com.ixronix.friendcircle;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final UploadFriendCircleActivity activity;

    UploadHandler(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.activity.progressDialog.dismiss();
            if (this.activity.imageAdapter != null) {
                this.activity.imageAdapter.notifyDataSetChanged();
            }
        }
    }
}

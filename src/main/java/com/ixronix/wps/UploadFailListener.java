package com.ixronix.wps;

import android.widget.Toast;

import com.ixronix.util.FileUploadTask;

/**
 * Tells why the saved document could not be uploaded.
 */
class UploadFailListener implements FileUploadTask.OnFailListener {
    final WpsActivity activity;

    UploadFailListener(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }
}

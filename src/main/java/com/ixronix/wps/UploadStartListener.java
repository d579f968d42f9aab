package com.ixronix.wps;

import android.widget.Toast;

import com.ixronix.util.FileUploadTask;

/**
 * Tells that the saved document is being uploaded.
 */
class UploadStartListener implements FileUploadTask.OnStartListener {
    final WpsActivity activity;
    final String filePath;

    UploadStartListener(WpsActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        Toast.makeText(activity.context, "正在上传" + filePath, Toast.LENGTH_SHORT).show();
    }
}

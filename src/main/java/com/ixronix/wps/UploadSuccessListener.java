package com.ixronix.wps;

import android.widget.Toast;

import com.ixronix.util.FileUploadTask;

/**
 * Tells that the saved document was uploaded.
 */
class UploadSuccessListener implements FileUploadTask.OnSuccessListener {
    final WpsActivity activity;

    UploadSuccessListener(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Toast.makeText(activity.context, "上传成功", Toast.LENGTH_SHORT).show();
    }
}

package com.ixronix.changeCompany;

import android.app.ProgressDialog;

import com.ixronix.util.CommonUtil;
import com.ixronix.util.FileUploadTask;

/**
 * Closes the progress and tells why the upload failed.
 */
class UploadFailListener implements FileUploadTask.OnFailListener {
    final ChangeCompanyApplyActivity activity;
    final ProgressDialog dialog;

    UploadFailListener(ChangeCompanyApplyActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String message) {
        dialog.dismiss();
        CommonUtil.showToast(activity.context, message);
    }
}

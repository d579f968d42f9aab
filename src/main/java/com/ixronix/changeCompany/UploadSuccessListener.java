package com.ixronix.changeCompany;

import android.app.ProgressDialog;

import com.ixronix.util.CommonUtil;
import com.ixronix.util.FileUploadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and, once the server took the request, the screen; otherwise shows why not.
 */
class UploadSuccessListener implements FileUploadTask.OnSuccessListener {
    final ChangeCompanyApplyActivity activity;
    final ProgressDialog dialog;

    UploadSuccessListener(ChangeCompanyApplyActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(result);
            if (json.optBoolean("success")) {
                CommonUtil.showToast(activity.context, "申请已提交");
                activity.finish();
            } else {
                CommonUtil.showToast(activity.context, json.optString("msg"));
            }
        } catch (JSONException e) {
            CommonUtil.showToast(activity.context, "提交失败");
        }
    }
}

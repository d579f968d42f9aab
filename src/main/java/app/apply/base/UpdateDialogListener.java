/*
 * Handles the update dialog's buttons by the type code the dialog passes in. Type 0 requests
 * storage permission and switches the dialog to a progress view with a background-download button
 * of type 103. Type 103 drops the UI receiver and closes the dialog, and type 101 installs the APK
 * at apkPath.
 */
package app.apply.base;

import android.app.Dialog;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.chat.ui.UpdateDialog;
import analytics.agent.AppUtils2;

public class UpdateDialogListener implements UpdateDialog.UpdateDialogCallback {
    public final BaseActivity activity;

    public UpdateDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, int type) {
        if (type == 0) { //确定更新
            BaseActivity.requestStoragePermission(activity);
            // The download starts once StoragePermissionListener sees every permission granted, so
            // progress here starts at 0.
            activity.updateDialog.showProgress(0);
            activity.updateDialog.setConfirmButton(activity.getResources().getString(R.string.baseActivity_updateDialogPositiveBackDownload), 103);
        } else if (type == 103) { //后台下载
            if (activity.updateReceiver != null) {
                activity.unregisterReceiver(activity.updateReceiver);
                // Resetting the field lets UpdateCheckCallback register a fresh receiver on a
                // later check.
                activity.updateReceiver = null;
            }
            dialog.dismiss();
        } else if (type == 101) {
            AppUtils2.installApk(activity.activity, activity.apkPath);
        }
    }

    @Override
    public void onClose(Dialog dialog) {
        // downloadBinder is used here without a null check, unlike in StoragePermissionListener,
        // so the service must already be bound when the dialog is closed.
        activity.downloadBinder.cancel();
        dialog.dismiss();
        activity.unbindDownloadService();   //解绑服务
        if (activity.updateReceiver != null) {
            activity.unregisterReceiver(activity.updateReceiver);
            activity.updateReceiver = null;
        }
    }
}

/*
 * Update dialog callback for an AppUpdateFragment, matching the inline callback in checkForUpdate.
 * Closing cancels through the binder, dismisses the dialog, stops the service and drops the
 * receiver. Confirm code 0 starts the permission-gated download and moves the button to 103; 103
 * hides the dialog without cancelling; 101 installs the APK at fragment.apkPath.
 */
package app.base;

import android.app.Dialog;

import analytics.agent.AppUtils2;

import app.chat.ui.UpdateDialog;

import com.wizhe.jytusm.R;

public class UpdateDialogListener
        implements UpdateDialog.UpdateDialogCallback
{
    public final AppUpdateFragment  fragment;

    public UpdateDialogListener(AppUpdateFragment host)
    {
        fragment = host;
    }

    @Override
    public void onClose(Dialog dialog)
    {
        // Requires downloadBinder to be connected, since cancel is called on it first.
        fragment.downloadBinder.cancel();
        dialog.dismiss();
        fragment.stopDownloadService();
        fragment.unregisterDownloadReceiver(fragment);
    }

    @Override
    public void onConfirm(Dialog dialog, int code)
    {
        if (code == 0) {
            AppUpdateFragment.startDownloadWithPermission(fragment);
            fragment.updateDialog.showProgress(0);

            String text = fragment.getResources()
                    .getString(R.string.baseActivity_updateDialogPositiveBackDownload);
            fragment.updateDialog.setConfirmButton(text, 103);
        } else if (code == 103) {
            fragment.unregisterDownloadReceiver(fragment);
            dialog.dismiss();
        } else if (code == 101) {
            AppUtils2.installApk(fragment.context, fragment.apkPath);
        }
    }
}

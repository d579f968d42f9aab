/*
 * When the dialog is confirmed, sends the user to the system screen for granting this app
 * permission to draw over other apps, addressed to the app's own package through a "package:" URI.
 * The result returns to MeetingActivity under request code 123. Cancel and neutral do nothing.
 */
package app.apply;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.chat.ui.ToastDialog;
import com.ixronix.jytusm.activity.MeetingActivity;

/**
 * @Description: 浮动按钮权限回调
 */

public class OverlayPermissionCallback implements ToastDialog.ToastDialogCallback {

    public final MeetingActivity activity;

    public OverlayPermissionCallback(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse(new StringBuilder().append("package:").append(activity.getPackageName()).toString()));
        activity.startActivityForResult(intent, 123);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNeutral() {

    }
}

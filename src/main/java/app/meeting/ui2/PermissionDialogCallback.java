/*
 * Handles a two-button tip dialog for a MeetingSelectSharedView: confirm requests camera
 * permission with code 61, and cancel clears the view's permissionDialog field.
 */
package app.meeting.ui2;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import androidx.core.app.ActivityCompat;

import com.bravodex.meetingui.widget.MeetingSelectSharedView;

import app.meeting.dialog.TwoButtonTipsDialog;

public class PermissionDialogCallback implements TwoButtonTipsDialog.TwoButtonListener {

    public final MeetingSelectSharedView sharedView;
    public PermissionDialogCallback(MeetingSelectSharedView sharedView) {
        this.sharedView = sharedView;
    }

    @Override
    public void onConfirm(DialogFragment dialog) {
        // The view's context must be an Activity, and that activity receives the result under
        // request code 61.
        ActivityCompat.requestPermissions((Activity) sharedView.context,
                new String[]{"android.permission.CAMERA"}, 61);
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogFragment dialog) {
        dialog.dismiss();
        sharedView.permissionDialog = null;
    }

}

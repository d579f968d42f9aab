/*
 * Handles the explanation dialog shown before permissions are requested in a BaseFragment2.
 * Submitting requests the listed permissions with code 110, which
 * BaseFragment2.onRequestPermissionsResult answers. Cancelling shows the storage-denied toast
 * through the callback's PublishNoticeFragment, so the callback must be a PublishNoticeCallback.
 */
package app.base;

import android.widget.Toast;

import app.chat.ui.ToastDialog;

import com.ixronix.jytusm.fragment.notice.PublishNoticeCallback;
import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.wizhe.jytusm.R;

import java.util.List;

public class PermissionRequestCallback
        implements ToastDialog.ToastDialogCallback
{
    public final BaseFragment2          fragment;
    public final BaseFragment2.PermissionCallback callback;
    public final List           permissions;

    public PermissionRequestCallback(BaseFragment2 host, BaseFragment2.PermissionCallback callback, List permissions)
    {
        fragment = host;
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void onSubmit()
    {
        // toArray with a String[0] returns a correctly typed array sized to the list.
        String[] denied = (String[]) permissions.toArray(new String[0]);
        fragment.requestPermissions(denied, 110);
    }

    @Override
    public void onCancel()
    {
        if (callback != null) {
            PublishNoticeFragment noticeFragment = ((PublishNoticeCallback) callback).fragment;
            String message = noticeFragment.getString(R.string.permissions_storage_denied);
            Toast.makeText(noticeFragment.context, message, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onNeutral()
    {
    }

}

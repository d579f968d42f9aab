/*
 * The permission callback for the update download. Once every permission is granted it downloads
 * the activity's apkUrl as apkName, but only if the download binder is already bound. A rationale
 * denial shows a long toast, and a plain denial does nothing.
 */
package app.apply.base;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import java.util.List;

public class StoragePermissionListener implements BaseActivity.PermissionCallback {
    public final BaseActivity activity;

    public StoragePermissionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        if (activity.downloadBinder != null) {
            activity.downloadBinder.startDownload(activity.apkUrl, activity.apkName);
        }
    }

    @Override
    public void onRationaleDenied(List<String> deniedPermissions) {
        activity.showLongToast(activity.getString(R.string.permissions_storage_denied));
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
    }
}

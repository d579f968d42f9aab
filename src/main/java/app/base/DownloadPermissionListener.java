/*
 * Permission listener for the APK download. Once storage access is granted, it starts the download
 * through the fragment's binder with the stored URL and version; on denial it shows a long toast.
 */
package app.base;

import android.widget.Toast;

import com.wizhe.jytusm.R;

import java.util.List;

public class DownloadPermissionListener
        implements AppUpdateFragment.PermissionResultListener
{
    public final AppUpdateFragment  fragment;

    public DownloadPermissionListener(AppUpdateFragment host)
    {
        fragment = host;
    }

    @Override
    public void onAllGranted()
    {
        // If the service connection has not arrived yet, the grant leads to no download.
        if (fragment.downloadBinder != null) {
            fragment.downloadBinder.startDownload(fragment.apkUrl, fragment.versionName);
        }
    }

    @Override
    public void onPermissionDenied(List<String> permissions)
    {
        String message = fragment.getString(R.string.permissions_storage_denied);
        Toast.makeText(fragment.context, message, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onPermissionNeverAsk(List<String> permissions)
    {
    }

}

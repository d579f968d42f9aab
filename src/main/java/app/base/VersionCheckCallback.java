/*
 * Response handler for the app-info request that fills and shows an AppUpdateFragment's update
 * dialog. On a reply with code 0, it stores version and URL in the fragment, fills the dialog,
 * starts and binds DownloadService and registers the progress receiver; network failures show a
 * 1.5 s message. Unlike the inline handler in checkForUpdate, it makes no version comparison and
 * never shows the no-update message. fragment.updateDialog must already exist when the reply
 * arrives.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

import com.ixronix.jytusm.download.DownloadService;
import com.wizhe.jytusm.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckCallback
        extends ResponseCallback.StringCallback
{
    public final AppUpdateFragment  fragment;

    public VersionCheckCallback(AppUpdateFragment host)
    {
        fragment = host;
    }

    @Override
    public void onFailure(Call request, Exception e)
    {
        // Only unknown-host and connection errors are reported; any other failure is silent.
        boolean unKnowHost = TextUtils2.exceptionContains(e, "", "UnknownHostException");
        if (unKnowHost) {
            String message = fragment.getResources()
                    .getString(R.string.network_disconnection);
            fragment.showSuccessDialog(message, 1500);
        } else if (e.toString()
                .contains("ConnectException")) {
            String message = fragment.getResources()
                    .getString(R.string.server_disconnection);
            fragment.showSuccessDialog(message, 1500);
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        String content = (String) result;
        try {
            JSONObject reply = new JSONObject(content.toString());
            // A missing code reads as 0 and counts as success; a missing data object throws, and
            // the catch below only logs it.
            int code = reply.optInt("code");

            JSONObject data = null;
            if (code == 0) {
                data = reply.getJSONObject("data");
                fragment.versionName = data.optString("version");

                String text = data.optString("bz");
                // An empty bz falls back to the default update text.
                String updateContent = CommonUtils.isEmpty(text) ? fragment.getResources()
                        .getString(R.string.baseActivity_updateDialogContent) : data.optString("bz");

                fragment.apkUrl = data.optString("appUrl");
                fragment.updateDialog.version = fragment.versionName;
                fragment.updateDialog.content = updateContent;

                // 设置返回键监听器
                fragment.updateDialog.setOnKeyListener(new UpdateBackKeyListener(this));

                // 绑定服务
                Intent bindIntent = new Intent(fragment.context, DownloadService.class);
                // Starting the service before binding keeps it alive after unbinding, which is why
                // stopDownloadService also stops it.
                fragment.getActivity()
                        .startService(bindIntent);
                fragment.serviceBound = fragment.getActivity()
                        .bindService(bindIntent, fragment.serviceConnection, Context.BIND_AUTO_CREATE);
                // The dialog is shown only if binding succeeded, while the receiver is registered
                // in either case.
                if (fragment.serviceBound) {
                    fragment.updateDialog.show();
                }
                // 接收下载进度广播
                fragment.registerDownloadReceiver(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

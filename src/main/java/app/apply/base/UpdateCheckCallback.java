/*
 * Handles the update-check response for BaseActivity. For network failures it picks a 1.5-second
 * warning based on the exception text. When code is 0 it fills in apkName, apkUrl and the update
 * dialog, starts and binds DownloadService, shows the dialog only if binding succeeded, and
 * registers a single UpdateReceiver for action.updateUI. UpdateDialogListener and
 * StoragePermissionListener then use these same activity fields.
 */
package app.apply.base;

import android.content.Intent;
import android.content.IntentFilter;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.download.DownloadService;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckCallback extends ResponseCallback.StringCallback {
    public final BaseActivity activity;

    public UpdateCheckCallback(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {   //网络问题
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {      //服务器问题
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String str = (String) result;
        try {
            JSONObject shellObject = new JSONObject(str.toString());
            int code = shellObject.optInt("code");
            if (code == 0) {
                // A missing data object throws here and is caught, so no dialog, service or
                // receiver is set up.
                JSONObject baseObject = shellObject.getJSONObject("data");
                //新版本
                activity.apkName = baseObject.optString("version");
                String content = activity.getResources().getString(R.string.baseActivity_updateDialogContent);
                String remark = baseObject.optString("bz");
                // The server's bz remark replaces the default dialog text whenever it is
                // non-empty.
                if (!CommonUtils.isEmpty(remark)) {
                    content = remark;
                }
                activity.apkUrl = baseObject.optString("appUrl");
                activity.updateDialog.version = activity.apkName;
                activity.updateDialog.content = content;
                activity.updateDialog.setOnKeyListener(new BackKeyListener(this));
                Intent startIntent = new Intent(activity.activity, DownloadService.class);
                // Because the service is started before it is bound, Android keeps it running
                // after the activity unbinds, until it is stopped.
                activity.startService(startIntent);  //启动服务
                activity.isServiceBound = activity.bindService(startIntent, activity.serviceConnection, activity.BIND_AUTO_CREATE);  //绑定服务
                if (activity.isServiceBound) {
                    activity.updateDialog.show();
                }
                // The null check stops a repeated response from registering a second receiver;
                // UpdateDialogListener unregisters the receiver and resets this field to null.
                if (activity.updateReceiver == null) {
                    IntentFilter updateIntentFilter = new IntentFilter();
                    updateIntentFilter.addAction("action.updateUI");
                    // activity.new is needed because UpdateReceiver is an inner class of
                    // BaseActivity.
                    activity.registerReceiver(activity.updateReceiver = activity.new UpdateReceiver(), updateIntentFilter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reports the outcome of confirming a scanned login. A reply code of 10000 closes the confirm
 * screen. Any other code, or any request failure that is not a host or connect error, shows the
 * same failure text.
 */
package app.scan.callback;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import com.ixronix.jytusm.activity.scan.ScanRCELoginConfirmActivity;
import com.wizhe.jytusm.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanLoginConfirmCallback extends ResponseCallback.StringCallback {
    public final ScanRCELoginConfirmActivity activity;

    public ScanLoginConfirmCallback(ScanRCELoginConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        } else {
            activity.showWarningDialog(activity.getString(R.string.ScanRCELoginConfirmActivity_fail), 1500);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            // Success here is 10000, not the 0 used by the notice callbacks, and the server's msg
            // is never shown.
            if (10000 == code) {
                activity.finish();
            } else {
                activity.showInfoDialog(activity.getString(R.string.ScanRCELoginConfirmActivity_fail), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

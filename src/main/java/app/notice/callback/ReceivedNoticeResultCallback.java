/*
 * Handles a reply for the received notice content screen. Code 0 sets the activity result to
 * RESULT_OK without closing the screen, so the caller gets it whenever the screen finishes. Other
 * codes show the server's msg, and unknown-host and connect failures show warnings.
 */
package app.notice.callback;

import android.app.Activity;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedNoticeResultCallback extends ResponseCallback.StringCallback {

    public final ReceivedNoticeContentActivity activity;

    public ReceivedNoticeResultCallback(ReceivedNoticeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if ((e + "").contains("UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.showErrorDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            // JSON errors, including a missing msg, are only logged and leave the result unset.
            e.printStackTrace();
        }
    }
}

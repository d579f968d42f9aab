/*
 * Handles the reply to an identity switch for UserInfoActivity. On success it reloads identities
 * with action "change"; otherwise it closes the loading dialog and reports the problem.
 */
package app.apply;

import com.ixronix.jytusm.activity.UserInfoActivity;
import com.wizhe.jytusm.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import okhttp3.Call;

public class UserInfoChangeCallback extends ResponseCallback.StringCallback {
    public final UserInfoActivity activity;

    public UserInfoChangeCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Closed first on every failure, even when the exception matches neither message.
        activity.loadingDialog.dismiss();
        String error = "" + exception;
        if (exception.toString().contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (exception.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
        try {
            JSONObject  jsonObj = new JSONObject(result);
            if (jsonObj.optInt("code") == 0) {
                // The loading dialog is not closed on this path; only the failure and error
                // branches close it here.
                UserInfoActivity.loadIdentity(activity, "change");
            } else {
                activity.loadingDialog.dismiss();
                activity.showInfoDialog(jsonObj.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

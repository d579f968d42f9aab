/*
 * Handles the server reply to a submit request made for ApplySystemActivity. It shows a warning
 * for network failures, a message on success, or the server's own message otherwise.
 */
package app.apply;

import com.ixronix.jytusm.activity.ApplySystemActivity;
import com.wizhe.jytusm.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

// 提交数据信息
public class ApplySubmitCallback extends ResponseCallback.StringCallback {
    public final ApplySystemActivity activity;

    public ApplySubmitCallback(ApplySystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Unknown-host failures get the network message, and exceptions whose text contains
        // ConnectException get the server message; any other failure shows nothing.
        if (TextUtils2.exceptionContains(exception, "", "UnknownHostException")) {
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
            // optInt returns 0 when code is absent, so a reply without code counts as success; a
            // missing msg on the other branch throws and is only printed.
            if (jsonObj.optInt("code") == 0) {
                activity.showErrorDialog("提交成功", 1500);
            } else {
                activity.showInfoDialog(jsonObj.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the unbind-identity reply. On success it notifies the user and logs out through
 * UserInfoActivity.logout; otherwise it shows the server message or a connection warning.
 */
package app.apply;

import android.widget.Toast;

import com.ixronix.jytusm.activity.UserInfoActivity;
import com.wizhe.jytusm.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

// 解绑身份回调函数
public class UnbindIdentityCallback extends ResponseCallback.StringCallback {
    public final UserInfoActivity activity;

    public UnbindIdentityCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Only unknown-host and ConnectException failures show a warning; other failures are
        // silent.
        if (TextUtils2.exceptionContains(exception,"","UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (exception.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
        try {
            JSONObject jsonObj = new JSONObject(result);
            // optInt makes a missing code count as success, which also logs the user out.
            if (jsonObj.optInt("code") == 0) {
                Toast.makeText(activity.activity, "解绑身份成功，请重新登录", Toast.LENGTH_SHORT).show();
                UserInfoActivity.logout(activity);
            } else {
                activity.showInfoDialog(jsonObj.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

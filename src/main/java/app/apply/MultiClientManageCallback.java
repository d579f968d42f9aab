/*
 * Handles the reply to a change of multi-client settings. Code 10000 closes the activity, any
 * other code keeps it open and shows a failure dialog, and connection failures show a network or
 * server warning chosen by the exception text.
 */
package app.apply;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.MultiClientManageActivity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 修改多端管理接口回调
 */

public class MultiClientManageCallback extends ResponseCallback.StringCallback {

    public final MultiClientManageActivity activity;

    public MultiClientManageCallback(MultiClientManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 10000) {// 成功
                // Closing the screen is the only success feedback; no message is shown.
                activity.finish();
            } else {
                activity.showInfoDialog(activity.getString(R.string.MultiClientManageActivity_fail), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // UnknownHostException shows the network message and ConnectException the server message;
        // other exceptions show nothing.
        if (("" + e).contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }
}

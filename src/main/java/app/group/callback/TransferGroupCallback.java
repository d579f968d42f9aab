/*
 * Handles the server reply to transferring group ownership from TransferGroupActivity. Code 10000
 * returns to IndexTabActivity with transferGroupSuccess set, any other code shows a failure
 * dialog, and network errors show disconnection warnings.
 */
package app.group.callback;

import android.content.Intent;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.group.TransferGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferGroupCallback extends ResponseCallback.StringCallback {
    public final TransferGroupActivity activity;

    public TransferGroupCallback(TransferGroupActivity activity) {
        this.activity = activity;
    }

    @Override ////错误
    public void onFailure(Call request, Exception ex) {
        // An unknown-host error gets the network message, and any other error whose text contains
        // ConnectException gets the server message. All other exceptions show nothing.
        if (TextUtils2.exceptionContains(ex, "", "UnknownHostException")) {// 断网
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (ex.toString().contains("ConnectException")) { //服务器断连
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),1500);
        }
    }

    @Override
    public void onSuccess(Object o) {
        String json = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply without a numeric code reads as 0 and takes the failure branch.
            int result_code = jsonObject.optInt("code");
            if (result_code == 10000) {
                activity.startActivity(new Intent(activity.activity, IndexTabActivity.class).putExtra("transferGroupSuccess", true));
            } else {
                activity.showInfoDialog("转让群主失败", 1500);
            }
        } catch (JSONException e) {
            // Replies that cannot be parsed are only printed.
            e.printStackTrace();
        }
    }
}

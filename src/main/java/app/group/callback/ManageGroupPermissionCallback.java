/*
 * Reports the result of a group-permission change on ManageGroupActivity: a non-10000 code shows a
 * failure dialog, and network failures show the disconnection warnings.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.ManageGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageGroupPermissionCallback extends ResponseCallback.StringCallback {
    public final ManageGroupActivity activity;

    public ManageGroupPermissionCallback(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override ////错误
    public void onFailure(Call request, Exception ex) {
        // Unknown-host failures are tested before the ConnectException text, so an error matching
        // both gets only the network warning.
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
            // optInt yields 0 when code is missing or not a number, and 0 takes the failure
            // branch.
            int result_code = jsonObject.optInt("code");
            if (result_code == 10000) {

            } else {
                activity.showInfoDialog("修改群组权限失败", 1500);
            }
        } catch (JSONException e) {
            // Replies that cannot be parsed are printed and show no dialog.
            e.printStackTrace();
        }
    }
}

/*
 * Finishes dissolving a group from ManageGroupActivity: a success code clears the group's local
 * conversation and returns to IndexTabActivity with a dissolveGroupSuccess extra, while other
 * codes show a failure dialog and network errors a warning.
 */
package app.group.callback;

import android.content.Intent;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.group.ManageGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DissolveGroupCallback extends ResponseCallback.StringCallback {
    public final ManageGroupActivity activity;

    public DissolveGroupCallback(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override ////错误
    public void onFailure(Call request, Exception ex) {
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
            int result_code = jsonObject.optInt("code");
            if (result_code == 10000) {
                // The local conversation is cleared before the index screen starts, using the
                // group id and conversation type held by the activity.
                activity.groupManager.clearConversation(activity.groupId, activity.conversationType);
                // dissolveGroupSuccess is set to true as an Intent extra. QuitGroupCallback and
                // TransferGroupCallback use their own keys in the same way.
                activity.startActivity(new Intent(activity.activity, IndexTabActivity.class).putExtra("dissolveGroupSuccess", true));
            } else {
                activity.showInfoDialog("解散群失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads a group's current all-mute status for ForbidTalkActivity and sets the switch and the
 * white-list row to match. The switch listener is attached only after setChecked. On the first
 * load, restoring the saved state therefore does not fire ForbidTalkSwitchListener and send
 * another mute request.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.ForbidTalkActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadGroupInfoCallback extends ResponseCallback.StringCallback {

    public final ForbidTalkActivity activity;

    public LoadGroupInfoCallback(ForbidTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response.toString());
            // Code 10000 means success; any other code shows a dialog and leaves the switch
            // listener unattached.
            if (json.optInt("code") == 10000) {
                JSONObject dataObj = json.optJSONObject("result");
                //获取群组当前的全员禁言状态//
                activity.allMuteStatus = dataObj.optInt("is_all_mute");
                if (activity.allMuteStatus == 0) {
                    activity.sw_allForbidTalk.setChecked(false);
                    activity.ll_whiteList.setVisibility(View.INVISIBLE);
                } else if (activity.allMuteStatus == 1) {
                    // Calling setChecked before the listener is attached keeps this restore from
                    // being treated as a user toggle.
                    activity.sw_allForbidTalk.setChecked(true);
                    activity.ll_whiteList.setVisibility(View.VISIBLE);
                }
                //全员禁言开关滑动监听//
                activity.sw_allForbidTalk.setOnCheckedChangeListener(new ForbidTalkSwitchListener(activity));
            } else {
                activity.showInfoDialog("获取群组信息失败", 1500);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the switch keeps its previous state.
            e.printStackTrace();
        }
    }
}

/*
 * Handles the reply that loads a group's settings for the manage group screen. Network failures
 * become a warning dialog chosen by matching the exception text. A parsed reply with code 10000
 * copies result.invite_member into the activity and sets the allow-all-invite switch to match.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.ManageGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageGroupRequestCallback extends ResponseCallback.StringCallback {

    public final ManageGroupActivity activity;

    public ManageGroupRequestCallback(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only unknown-host and connect failures show a dialog; any other exception shows nothing.
        // e + "" and e.toString() give the same text.
        if ((e + "").contains("UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            int code = jsonObject.optInt("code");
            // Any other code, including a missing one that optInt reads as 0, shows a generic
            // failure dialog.
            if (code == 10000) {
                final JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                activity.inviteMember = jsonObject1.optInt("invite_member");
                // Values other than 1 or 7 are still stored in inviteMember but leave the switch
                // as it was.
                if (activity.inviteMember == 1) {  //不允许其他成员邀请新成员
                    activity.sw_allowAllInvite.setChecked(false);
                } else if (activity.inviteMember == 7) { //允许其他成员邀请新成员
                    activity.sw_allowAllInvite.setChecked(true);
                }
            } else {
                activity.showErrorDialog("获取群组信息失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

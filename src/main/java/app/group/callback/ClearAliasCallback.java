/*
 * Handles the server reply to clearing the current user's alias in a group. On code 10000 it
 * pushes a GroupUserInfo with an empty alias into RongIM's group user cache for activity.groupId
 * and the user id from appPrefs, then closes the activity. Other codes show an info dialog and
 * leave the screen open, and network failures show a warning.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.EditGroupAliasActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import app.util2.TextUtils2;

import okhttp3.Call;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearAliasCallback extends ResponseCallback.StringCallback {

    private final EditGroupAliasActivity activity;

    public ClearAliasCallback(EditGroupAliasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only an UnknownHostException match or a ConnectException in the exception text produces
        // a warning; any other failure shows nothing.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String responseVal = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(responseVal);
            int code = jsonObject.optInt("code");
            if (code == 10000) {
                // The empty alias is the cleared value. The cache is refreshed before finish()
                // while the activity's fields are still read.
                GroupUserInfo groupUserInfo = new GroupUserInfo(activity.groupId, activity.appPrefs.getUserId(), "");
                RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                activity.finish();
            } else {
                activity.showInfoDialog("清除群昵称失败", 1500);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged, and the screen stays open with no
            // dialog.
            e.printStackTrace();
        }
    }
}

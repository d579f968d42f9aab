/*
 * Handles the server reply to setting the current user's alias in a group. On code 10000 it writes
 * the new alias into RongIM's group user cache for activity.groupId and the user id from appPrefs,
 * then closes the activity. Other codes show an info dialog, and network failures show a warning.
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

public class EditAliasCallback extends ResponseCallback.StringCallback {

    private final EditGroupAliasActivity activity;
    /**
     * Holds the alias this request set. It reaches the cache only after the server confirms with
     * code 10000.
     */
    private final String alias;

    public EditAliasCallback(EditGroupAliasActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only the two connection errors raise a warning; other failures show nothing.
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
                GroupUserInfo groupUserInfo = new GroupUserInfo(activity.groupId, activity.appPrefs.getUserId(), alias);
                // The cache is refreshed before finish() while the activity's groupId and appPrefs
                // are still read.
                RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                activity.finish();
            } else {
                activity.showInfoDialog("修改群昵称失败", 1500);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged, and the screen stays open.
            e.printStackTrace();
        }
    }
}

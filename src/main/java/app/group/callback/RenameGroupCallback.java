/*
 * Completes a group rename for EditGroupNameActivity. On code 10000 it refreshes RongIM's cached
 * group info with the new name and closes the activity. Any other code shows a failure dialog and
 * keeps the screen open so the user can try again.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.EditGroupNameActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import org.json.JSONException;
import org.json.JSONObject;

public class RenameGroupCallback extends ResponseCallback.StringCallback {

    public final EditGroupNameActivity activity;
    /**
     * The name that was submitted; the reply is not read for the new name, so this value goes into
     * the cache.
     */
    public final String groupName;

    public RenameGroupCallback(EditGroupNameActivity activity, String groupName) {
        this.activity = activity;
        this.groupName = groupName;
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
        String jsonStr = (String) result;
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (json.optInt("code") == 10000) {//重命名成功
                // The group id comes from the activity; the portrait argument is passed as null.
                Group group = new Group(activity.groupId, groupName, null);
                RongIM.getInstance().refreshGroupInfoCache(group);
                activity.finish();
            } else{//重命名群聊名称失败
                activity.showInfoDialog("修改群聊名称失败", 1500);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the activity stays open and the cache is not
            // refreshed.
            e.printStackTrace();
        }
    }
}

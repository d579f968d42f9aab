/*
 * Handles the server reply to a group-creation request for CreateGroupActivity: network failures
 * become warning dialogs, a success code opens the new group's chat, and any other code shows a
 * failure dialog.
 */
package app.group.callback;

import android.os.Bundle;

import com.ixronix.jytusm.activity.group.CreateGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupCallback extends ResponseCallback.StringCallback {
    public final CreateGroupActivity activity;

    public CreateGroupCallback(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override ////错误
    public void onFailure(Call request, Exception ex) {
        // Unknown-host errors are checked first. Anything else whose text contains
        // ConnectException gets the server warning, and all other exceptions show nothing.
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
            // 10000 is the success code. Its result object carries the new group's id, which
            // becomes the conversation target.
            if (result_code == 10000) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                String targetId = jsonObject.optJSONObject("result").optString("id");
                String title = activity.groupName;
                Bundle options = new Bundle();
                // The isBackIndex flag travels in the options Bundle given to startConversation,
                // with the group name the activity holds as the title.
                options.putBoolean("isBackIndex",true);
                RongIM.getInstance().startConversation(activity.activity, conversationType, targetId, title, options);
            } else {
                activity.showInfoDialog("创建群组失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

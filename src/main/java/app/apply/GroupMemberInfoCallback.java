/*
 * Handles the reply about the current user's membership in a group and, on success, opens the
 * group settings screen. Code 10000 stores the user's role in myRole and sends it, together with
 * the group id, title and the group settings held on the activity, as extras. Code 10605 offers to
 * delete the conversation because the user is no longer in the group. Other codes show a failure
 * dialog.
 */
package app.apply;

import android.content.Intent;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.ConversationActivity;
import com.ixronix.jytusm.activity.group.GroupSettingActivity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取群成员信息接口回调
 */

public class GroupMemberInfoCallback extends ResponseCallback.StringCallback {

    public final ConversationActivity activity;

    public GroupMemberInfoCallback(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 10000) {// 获取成功
                JSONObject result1 = object.optJSONObject("result");
                // The role is kept on the activity as well as sent, so it remains available after
                // the settings screen opens.
                activity.myRole = result1.optInt("role");// 我的角色
                Intent intent = new Intent(activity.activity, GroupSettingActivity.class);
                // Relies on memberCount through groupType having been filled by GroupInfoCallback
                // earlier. Otherwise their previous or default values are sent.
                intent.putExtra("groupId", activity.targetId);
                intent.putExtra("groupName", activity.checkedTitle);
                intent.putExtra("member_count", activity.memberCount);
                intent.putExtra("invite_member", activity.inviteMember);
                // quitForbid is sent under the key self_quit, so the settings screen must read
                // that key and not quit_forbid.
                intent.putExtra("self_quit", activity.quitForbid);
                intent.putExtra("groupType", activity.groupType);
                intent.putExtra("myRole", activity.myRole);
                activity.startActivity(intent);
            } else if (object.optInt("code") == 10605) {// 你已不在该群，提示删除会话
                ConversationActivity.showDeleteDialog(activity, "你已不在该群，是否删除该会话？");
            } else {
                activity.showInfoDialog("获取群成员信息失败", 1500);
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

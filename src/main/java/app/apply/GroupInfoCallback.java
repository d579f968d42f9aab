/*
 * Handles the group-details reply in a conversation screen. On code 10000, a group whose status is
 * 2 leads to a dialog offering to delete the conversation. Any other status copies the member
 * count, invite setting and quit setting into the activity, derives groupType from the group name,
 * and then continues with ConversationActivity.removeGroupMember. Other codes show a failure
 * dialog.
 */
package app.apply;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.ConversationActivity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 群体信息接口回调
 */

public class GroupInfoCallback extends ResponseCallback.StringCallback {

    public final ConversationActivity activity;

    public GroupInfoCallback(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject object = new JSONObject(result.toString());
            if (object.optInt("code") == 10000) {// 获取成功
                JSONObject result1 = object.optJSONObject("result");
                //群组状态为 2 表示已解散
                if (result1.optInt("group_status") == 2) {
                    ConversationActivity.showDeleteDialog(activity, "该群已解散，是否删除该会话？");
                } else {
                    // These fields carry group settings for the next step:
                    // GroupMemberInfoCallback later sends them as member_count, invite_member,
                    // self_quit and groupType.
                    activity.memberCount = result1.optInt("member_count");
                    activity.inviteMember = result1.optInt("invite_member");
                    activity.quitForbid = result1.optInt("quit_forbid");
                    // A name starting with "work:" marks a work group: "work:Sales" gives
                    // groupType 1 and "Sales" gives 0.
                    if (result1.optString("name").startsWith("work:")) {
                        activity.groupType = 1;
                    } else {
                        activity.groupType = 0;
                    }
                    // Runs only after all four fields above are filled, so whatever follows reads
                    // this group's values.
                    ConversationActivity.removeGroupMember(activity);
                }
            } else {
                activity.showInfoDialog("获取群组信息失败", 1500);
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

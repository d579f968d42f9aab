/*
 * Rebuilds GroupSettingActivity's member list from the group members reply and then has the
 * activity draw the member heads. On code 10000 it clears activity.members and keeps each entry of
 * result.data whose status is 1 as a map of its fields. It sorts the list with RoleComparator and
 * then calls GroupSettingActivity.showMemberHeads. Other codes show an info dialog, and network
 * failures show a warning.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import app.util2.TextUtils2;

import okhttp3.Call;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMembersCallback extends ResponseCallback.StringCallback {

    private final GroupSettingActivity activity;

    public GroupMembersCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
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
            JSONObject jsonObject = new JSONObject(responseVal.toString());
            int code = jsonObject.optInt("code");
            if (code == 10000) {
                // The list is cleared first, so a reply that throws partway leaves it empty or
                // partly filled.
                activity.members.clear();
                JSONObject result1 = jsonObject.optJSONObject("result");
                JSONArray array = result1.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // getInt throws when "status" is missing or not a number, which ends the whole
                    // loop in the catch.
                    int status = obj.getInt("status");
                    // 仅保留状态有效的群成员（status==1）
                    if (status == 1) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", obj.optString("id"));
                        map.put("name", obj.optString("name"));
                        // role is stored as an Integer, and RoleComparator compares its string
                        // form.
                        map.put("role", obj.optInt("role"));
                        map.put("mobile", obj.optString("mobile"));
                        // optString turns a numeric mute_status into its string form, so the map
                        // always holds a string here.
                        map.put("mute_status", obj.optString("mute_status"));
                        map.put("alias", obj.optString("alias"));
                        map.put("portrait_url", obj.optString("portrait_url"));
                        activity.members.add(map);
                    }
                }
                // Sorting happens before the heads are drawn. Because the comparison is on
                // strings, roles 1, 10 and 2 come out as 1, 10, 2.
                Collections.sort(activity.members, new RoleComparator(this));
                GroupSettingActivity.showMemberHeads(activity);
            } else {
                activity.showInfoDialog("获取群聊成员失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

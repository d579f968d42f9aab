/*
 * Handles the HTTP response listing a group's members and writes each member into Rong IM's group
 * user cache. On code 10000 it walks every row of result.data in order. For each row it builds a
 * GroupUserInfo from the stored group id, the member id and a display name. Other codes change
 * nothing, and malformed JSON is only printed.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.TextUtils2;
import app.net.ResponseCallback;
import app.util4.CommonUtils;
import okhttp3.Call;

public class GroupMemberInfoCallback extends ResponseCallback.StringCallback {
    public final String groupId;

    public GroupMemberInfoCallback(ImController imController, String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(Object content) {
        String message = (String) content;
        try {
            JSONObject response = new JSONObject(message.toString());
            if (response.optInt("code") == 10000) {
                JSONObject result = response.optJSONObject("result");
                JSONArray rows = result.optJSONArray("data");

                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    String id = row.optString("id");
                    String name = row.optString("name");
                    GroupUserInfo groupUserInfo;

                    // 有群昵称时优先显示群昵称
                    String alias = row.optString("alias");
                    // A non-empty alias replaces the member's name, so the cache holds the name
                    // used within this group.
                    if (!CommonUtils.isEmpty(alias)) {
                        name = alias;
                    }
                    groupUserInfo = new GroupUserInfo(groupId, id, name);
                    // Makes one cache refresh per member row.
                    RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the server's group-info response. It reads the group name, strips a leading "work:" tag,
 * then requests the group's latest member list and passes the cleaned name on to
 * GroupInfoCallback.
 */
package app.group.message;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

public class GroupInfoCallback2 extends ResponseCallback.StringCallback {

    public final ImController controller;
    public final String groupId;

    public GroupInfoCallback2(
            ImController controller,
            String groupId
    ) {
        this.controller = controller;
        this.groupId = groupId;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject r = new JSONObject(s);
            // Any other code, or a body without "code", ends here silently and no member request
            // is made.
            if (r.optInt("code") != 10000) return;
            r = r.optJSONObject("result");
            String name = r.optString("name");
            String displayGroupName;
            // For example, "work:Design" becomes "Design"; names without the prefix pass through
            // unchanged, and a missing name stays the empty string that optString returns.
            if (name.startsWith("work:")) {
                displayGroupName = name.substring("work:".length());
            } else {
                displayGroupName = name;
            }
            HashMap<String, String> params = new HashMap<>();
            controller.cache.getLatestGroupMemberList(
                    groupId,
                    params,
                    new GroupInfoCallback(controller, groupId, displayGroupName)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the HTTP response for a group's member list and turns it into a group portrait. On code
 * 10000 it takes rows from the end of result.data, keeping at most nine avatar URLs. It passes
 * them, with the group id and name kept from construction, to ImController.buildGroupPortrait. Any
 * other code instead refreshes the Rong IM group cache with a Group that has no portrait.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.TextUtils2;
import app.net.ResponseCallback;
import app.util4.AvatarUrlBuilder;
import app.util4.CommonUtils;
import okhttp3.Call;

public class GroupInfoCallback extends ResponseCallback.StringCallback {
    public final String groupId;
    public final String groupName;
    public final ImController source;

    public GroupInfoCallback(ImController imController, String groupId, String groupName) {
        this.source = imController;
        this.groupId = groupId;
        this.groupName = groupName;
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
                List<String> portraitURLs = new ArrayList<String>();
                // 从最后一个成员往前取，最多取 9 个头像
                for (int i = rows.length() - 1; i >= 0; i--) {
                    // Stops after nine rows. With 12 rows, i runs from 11 down to 3 and breaks at
                    // 2. With 5 rows the break index is -5, which i never reaches, so all five
                    // rows are taken.
                    if (i == (rows.length() - 1 - 9)) {
                        break;
                    }
                    JSONObject row = rows.getJSONObject(i);
                    String id = row.optString("id");
                    String name = row.optString("name");
                    String portraitUrl = row.optString("portrait_url");
                    // An empty portrait_url is replaced by a URL built from the member's id and
                    // name, so every row taken adds exactly one entry.
                    if (CommonUtils.isEmpty(portraitUrl)) {
                        portraitUrl = AvatarUrlBuilder.build(source.context, id, name);
                    }
                    portraitURLs.add(portraitUrl);
                }
                // This is also reached when data has no rows, in which case the list is empty.
                ImController.buildGroupPortrait(source, source.context, groupId, groupName, portraitURLs);

            } else {
                // A null portrait keeps the cached group name current without a picture.
                Group group = new Group(groupId, groupName, null);
                RongIM.getInstance().refreshGroupInfoCache(group);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and neither the portrait nor the cache is updated.
            e.printStackTrace();
        }
    }
}

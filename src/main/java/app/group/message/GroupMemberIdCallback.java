/*
 * Turns a group member list response into plain user ids and hands them to the RongCallKit
 * listener given at construction.
 */
package app.group.message;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

public class GroupMemberIdCallback extends ResponseCallback.StringCallback {

    public final RongCallKit.OnGroupMembersResult callback;

    public GroupMemberIdCallback(
            ImController manager,
            RongCallKit.OnGroupMembersResult callback
    ) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject r = new JSONObject(s.toString());
            // With any other code the listener is never invoked, so the caller gets no list.
            if (r.optInt("code") != 10000) return;
            JSONArray partArray = r.optJSONObject("result").optJSONArray("data");
            ArrayList<String> users = new ArrayList<>();

            // Ids keep the order of the "data" array; an entry lacking "id" adds an empty string,
            // and a non-object entry throws and aborts the whole list.
            for (int i = 0; i < partArray.length(); ++i) {
                JSONObject json = partArray.getJSONObject(i);
                String userId = json.optString("id");
                users.add(userId);
            }

            callback.onGotMemberList(users);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

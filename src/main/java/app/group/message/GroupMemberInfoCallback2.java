/*
 * Converts a group member list response into RongIM UserInfo objects and hands them to the waiting
 * group-members callback. Each member is shown by its alias when one is set, and gets an avatar
 * URL built from its id and name when the server sends none.
 */
package app.group.message;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.AvatarUrlBuilder;
import app.util4.CommonUtils;
import okhttp3.Call;

public class GroupMemberInfoCallback2 extends ResponseCallback.StringCallback {

    public final ImController manager;
    public final RongIM.IGroupMemberCallback callback;

    public GroupMemberInfoCallback2(
            ImController manager,
            RongIM.IGroupMemberCallback callback
    ) {
        this.manager = manager;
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
            // Any other code returns without calling back, so the requester gets no member list.
            if (r.optInt("code") != 10000) return;
            JSONArray partArray = r.optJSONObject("result").optJSONArray("data");
            ArrayList<UserInfo> users = new ArrayList<>();

            for (int i = 0; i < partArray.length(); ++i) {
                JSONObject json = partArray.getJSONObject(i);

                String fingerprintUserId = json.optString("id");
                String displayName = json.optString("name");
                String aliasFingerprintUserId = json.optString("alias");
                String avatarUrl = json.optString("portrait_url");
                String realName;

                // Example: id "u1", name "Ann", alias "Boss" and an empty portrait_url yield
                // UserInfo("u1", "Boss", built URL); the built avatar still uses "Ann", not the
                // alias.
                if (!CommonUtils.isEmpty(aliasFingerprintUserId)) {
                    realName = aliasFingerprintUserId;
                } else {
                    realName = displayName;
                }
                if (CommonUtils.isEmpty(avatarUrl)) {
                    avatarUrl = AvatarUrlBuilder.build(
                            manager.context,
                            fingerprintUserId,
                            displayName
                    );
                }

                users.add(new UserInfo(fingerprintUserId, realName, Uri.parse(avatarUrl)));
            }

            // Called once with the full list; a JSONException on any entry skips this call
            // entirely.
            callback.onGetGroupMembersResult(users);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

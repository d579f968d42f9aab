/*
 * Handles the response to a single-user fetch. It builds a RongIM UserInfo from the returned name
 * and portrait URL and writes it into RongIM's user cache.
 */
package app.group.message;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.AvatarUrlBuilder;
import app.util4.CommonUtils;
import okhttp3.Call;

public class UserInfoRefreshCallback extends ResponseCallback.StringCallback {

    public final ImController controller;
    public final String userId;

    public UserInfoRefreshCallback(
            ImController controller,
            String userId
    ) {
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject r = new JSONObject(s);
            // Other codes return silently and leave RongIM's cache as it was.
            if (r.optInt("code") != 10000) return;
            r = r.optJSONObject("result");
            String displayName = r.optString("name");
            String avatarUrl = r.optString("portrait_url");
            // With no portrait_url, a URL is built from the requested userId and the returned
            // name; for example, user "u7" named "Lee" gets AvatarUrlBuilder's URL for those two
            // values.
            if (CommonUtils.isEmpty(avatarUrl)) {
                avatarUrl = AvatarUrlBuilder.build(controller.context, userId, displayName);
            }
            // Uses the userId this callback was created with, not an id read from the response.
            UserInfo llApp2Info = new UserInfo(
                    userId,
                    displayName,
                    Uri.parse(avatarUrl)
            );
            RongIM.getInstance().refreshUserInfoCache(llApp2Info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

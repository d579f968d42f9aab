/*
 * Caches the name of one message sender that the search screen asked for. A reply coded 10000 adds
 * userId to the idAndName map in preferences and saves the map back. When the cache then holds
 * every id in the shared userIds set, the search adapter is redrawn.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendSearchActivity;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息发送者姓名Callback
 */
public class UserNameCallback extends ResponseCallback.StringCallback {

    private final FriendSearchActivity activity;
    private final String userId;
    private final HashSet userIds;

    public UserNameCallback(FriendSearchActivity a, String userId, HashSet userIds){
        this.activity = a;
        this.userId = userId;
        this.userIds = userIds;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // A failure is only passed to TextUtils2.describeException. The id stays uncached and this
        // callback causes no redraw.
        TextUtils2.describeException(exception, "");
    }

    @Override
    public void onSuccess(Object o) {
        try {
            JSONObject res = new JSONObject((String) o);
            //不合法的返回数据,直接返回
            if (res.optInt("code") != 10000) return;
            String name = res.optJSONObject("result").optString("name");
            HashMap<String, String> idAndName = (HashMap<String, String>) FriendSearchActivity
                    .getPrefs(activity).getMap("idAndName");
            idAndName.put(userId, name);
            activity.appPrefs.saveMap("idAndName", idAndName);
            // For example, with userIds {a, b} and b already cached, the reply for a completes the
            // set and triggers a redraw. If any request fails, no reply completes the set.
            if (idAndName.keySet().containsAll(userIds)){
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

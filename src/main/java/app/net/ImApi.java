package app.net;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPreferences;

/**
 * Requests to the IM server: sign-in, users, friends and groups. After sign-in the server's
 * session cookie goes with each request.
 */
public class ImApi {
    public static final String IM = "https://im.service.example:11449/api/";

    public Context context;
    public AppPreferences helper;
    public Map<String, String> headers = new HashMap<>();

    public ImApi(Context context) {
        this.context = context;
        helper = new AppPreferences(context);
        helper.initPrefs();
        String cookie = helper.prefs.getString("cookie", "");
        if (!cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
    }

    /** Signs in to IM; the answer carries the session cookie and the IM token. */
    public void login(String mobile, String password, ResponseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("password", password);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        Http.postJson(context, IM + "user/login", body.toString(), null, callback);
    }

    public void getUser(String userId, ResponseCallback callback) {
        Http.get(context, IM + "user/" + Uri.encode(userId), null, headers, callback);
    }

    public void getFriend(String userId, ResponseCallback callback) {
        Http.get(context, IM + "friends/" + Uri.encode(userId), null, headers, callback);
    }

    public void getFriendRequests(ResponseCallback callback) {
        Http.get(context, IM + "friends/request_list", null, headers, callback);
    }

    public void getGroup(String groupId, ResponseCallback callback) {
        Http.get(context, IM + "groups/" + Uri.encode(groupId), null, headers, callback);
    }

    /** The members of a group; params may page the list. */
    public void getLatestGroupMemberList(String groupId, HashMap<String, String> params, ResponseCallback callback) {
        Http.get(context, IM + "groups/" + Uri.encode(groupId) + "/members", params, headers, callback);
    }

    public void getGroupMembers(String groupId, HashMap<String, String> params, ResponseCallback callback) {
        getLatestGroupMemberList(groupId, params, callback);
    }

    /** The IM user ids of the given mobile numbers (those that have an IM account). */
    public void queryUserIdsByMobiles(JSONArray mobiles, ResponseCallback callback) {
        Http.postJson(context, IM + "user/query_by_mobiles", mobiles.toString(), headers, callback);
    }

    /** The friends of the signed-in user. */
    public void getFriends(ResponseCallback callback) {
        Http.get(context, IM + "friends/all", null, headers, callback);
    }

    /** The groups the signed-in user is a member of, with their count. */
    public void getMyGroups(ResponseCallback callback) {
        Http.get(context, IM + "user/groups", null, headers, callback);
    }
}

/*
 * Stores one sender's display name after a user lookup and refreshes the search results once every
 * sender has a name. On code 10000 it reads result.name, puts it into the "idAndName" map from
 * appPrefs under userId, and saves the map back. It notifies the adapter when the map's keys cover
 * every id in userIds.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SearchMessageActivity;

import app.net.ResponseCallback;

import app.util2.TextUtils2;

import okhttp3.Call;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSenderNameCallback extends ResponseCallback.StringCallback {

    private final SearchMessageActivity activity;
    private final String userId;
    /**
     * Holds every sender id from one search. The set is shared by all the lookups that search
     * started.
     */
    private final HashSet userIds;

    public SearchSenderNameCallback(SearchMessageActivity activity, String userId, HashSet userIds) {
        this.activity = activity;
        this.userId = userId;
        this.userIds = userIds;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // On failure the exception only goes to describeException; no dialog is shown and the list
        // is not refreshed.
        TextUtils2.describeException(e,"");
    }

    @Override
    public void onSuccess(Object result) {
        String responseVal = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(responseVal);
            int code = jsonObject.optInt("code");
            if (code == 10000) {
                JSONObject object = jsonObject.optJSONObject("result");
                String name = object.optString("name");
                HashMap<String, String> idAndName = (HashMap<String, String>) SearchMessageActivity.getAppPrefs(activity).getMap("idAndName");
                idAndName.put(userId, name);
                activity.appPrefs.saveMap("idAndName", idAndName);
                // With userIds {a, b}, a's reply alone does not refresh the list; b's reply
                // completes the set and triggers the refresh.
                if (idAndName.keySet().containsAll(userIds)) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Rebuilds SelectContactsActivity's userIdMap from a lookup response, mapping each returned mobile
 * to its user id. A non-10000 code shows a contact-info error dialog, and network failures show
 * warning dialogs.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContactsActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectContactsCallback extends ResponseCallback.StringCallback {
    public final SelectContactsActivity activity;

    public SelectContactsCallback(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection),
                    1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),
                    1500);
        }
    }

    @Override
    public void onSuccess(Object t) {
        String result = (String) t;
        try {
            JSONObject jObject = new JSONObject(result);
            if (jObject.optInt("code") == 10000) {
                // The map is cleared only on code 10000, so on failure the previous mapping stays.
                activity.userIdMap.clear();
                JSONArray data = jObject.optJSONArray("result");
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        String userId = data.getJSONObject(i).optString("id");
                        String mobile = data.getJSONObject(i).optString("mobile");
                        // Entries are keyed by mobile, so when two entries share a mobile, the
                        // later one's id replaces the earlier.
                        activity.userIdMap.put(mobile, userId);
                    }
                }
            } else {
                activity.showInfoDialog(
                        activity.getString(R.string.indexTabActivity_contact_contactInfoError),
                        1500);

            }
        } catch (JSONException e) {
            // A JSON error mid-loop is only printed and leaves the map holding the entries read so
            // far.
            e.printStackTrace();
        }

    }
}

/*
 * Fills the receiver list of a notice from the server reply: on code 0 each data element becomes a
 * map with a name and a mobile value, appended to the fragment's people list before the adapter is
 * refreshed.
 */
package app.notice.listener;

import com.ixronix.jytusm.fragment.notice.NoticePeopleFragment;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class NoticePeopleCallback extends ResponseCallback.StringCallback {

    public final NoticePeopleFragment fragment;

    public NoticePeopleCallback(NoticePeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // getJSONArray throws when data is missing or is not an array; the catch below
                // only logs it, so the list stays as it was.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    // The receiver field is stored under the "mobile" key, so the adapter reads it
                    // by that name.
                    map.put("name", json.optString("personalName"));
                    map.put("mobile", json.optString("receiver"));
                    // Rows are appended without clearing the list first, so a second successful
                    // reply adds its rows after the existing ones.
                    fragment.people.add(map);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.showWarningDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

}

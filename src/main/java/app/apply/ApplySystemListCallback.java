/*
 * Fills ApplySystemActivity's item list from the server's system list and refreshes its adapter.
 * It shows the server message or a connection warning instead when the request does not succeed.
 */
package app.apply;

import com.ixronix.jytusm.activity.ApplySystemActivity;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

public class ApplySystemListCallback extends ResponseCallback.StringCallback{
    public final ApplySystemActivity activity;

    public ApplySystemListCallback(ApplySystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        if (TextUtils2.exceptionContains(exception, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (exception.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
        try {
            JSONObject jsonObj = new JSONObject(result);
            // A missing code reads as 0 through optInt and is taken as success.
            if (jsonObj.optInt("code") == 0) {
                JSONArray datas = jsonObj.optJSONArray("data");

                // Rows are appended to the existing items without clearing them, so each
                // successful reply adds its rows after any already there.
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject item = datas.getJSONObject(i);
                    HashMap<String, String> h = new HashMap<>();
                    h.put("sysid", item.optString("sysid"));
                    h.put("sysname", item.optString("sysname"));
                    // The flag is stored as text because the click listener compares it with "1";
                    // a missing flag becomes "0".
                    h.put("isHaveStatue", String.valueOf(item.optInt("isHaveStatue")));
                    activity.items.add(h);
                }
                // Notify once after all rows are added so the list redraws a single time.
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showInfoDialog(jsonObj.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the reply to a request for the list of systems shown on the history screen. On code 0,
 * each element of the data array is appended to the activity's sysList as a sysid/sysname map and
 * its name to sysNameList, and then sysAdapter is refreshed. Any other code shows the server's msg
 * in an info dialog. Network failures show one of two warning dialogs, chosen by the exception
 * text.
 */
package app.apply;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.ApplySystemHistoryActivity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 申请的系统列表
 */

public class ApplySystemListCallback2 extends ResponseCallback.StringCallback {

    public final ApplySystemHistoryActivity activity;

    public ApplySystemListCallback2(ApplySystemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject response = new JSONObject(result);
            if (response.optInt("code") == 0) {// 返回正常
                JSONArray data = response.optJSONArray("data");
                // Entries are appended, not replaced, so anything already in the lists stays; both
                // lists grow by the same count on each pass.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("sysid", object.optString("sysid"));
                    map.put("sysname", object.optString("sysname"));
                    activity.sysList.add(map);
                    activity.sysNameList.add(object.optString("sysname"));
                }
                activity.sysAdapter.notifyDataSetChanged();
            } else {
                // getString throws JSONException when msg is absent; the catch below then prints
                // it and no dialog appears.
                activity.showInfoDialog(response.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Matches on the exception's string form: UnknownHostException means the host could not be
        // resolved and shows the network message, ConnectException shows the server message, and
        // any other exception shows nothing.
        if (("" + e).contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }
}

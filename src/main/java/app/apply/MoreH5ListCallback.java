/*
 * Fills the more-apps list from the server reply. On code 0, the activity's items are cleared and
 * rebuilt with one map per data element holding sysname, icon, url, sysid, ver and color, and then
 * the adapter is refreshed. Other codes show the server's msg. Failures show a network or server
 * warning, chosen by the exception text.
 */
package app.apply;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.MoreH5Activity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 更多h5列表回调
 */

public class MoreH5ListCallback extends ResponseCallback.StringCallback {

    public final MoreH5Activity activity;

    public MoreH5ListCallback(MoreH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject response = new JSONObject(result);
            if (response.optInt("code") == 0) {
                // Cleared before parsing, so a repeated request replaces the list instead of
                // appending to it; a reply without a data array leaves the list empty.
                activity.items.clear();
                JSONArray data = response.optJSONArray("data");
                if (null != data) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // opt keeps the raw JSON values, which may be strings or numbers, and
                        // yields null for absent keys; MoreH5ItemClickListener later calls
                        // toString on sysid, url, ver and sysname.
                        map.put("sysname", object.opt("sysname"));
                        map.put("icon", object.opt("icon"));
                        map.put("url", object.opt("url"));
                        map.put("sysid", object.opt("sysid"));
                        map.put("ver", object.opt("ver"));
                        map.put("color", object.opt("color"));
                        activity.items.add(map);
                    }
                }
                // Refreshes even when data was missing, so the emptied list is what gets
                // displayed.
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showInfoDialog(response.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // UnknownHostException shows the network message and ConnectException the server message;
        // other exceptions show nothing.
        if (("" + e).contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }
}

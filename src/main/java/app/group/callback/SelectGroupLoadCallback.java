/*
 * Loads the group list for SelectGroupActivity. On code 10000 the groups list is rebuilt from
 * result.data with each group's id, name and type, and either the adapter is refreshed or the
 * empty view shown. Failures end in dialogs.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.SelectGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectGroupLoadCallback extends ResponseCallback.StringCallback {
    public final SelectGroupActivity activity;

    public SelectGroupLoadCallback(SelectGroupActivity activity) {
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
            JSONObject jObject = new JSONObject(result.toString());
            if (jObject.optInt("code") == 10000) {
                // Groups are cleared only on code 10000, so a failed load keeps the previous list.
                if (activity.groups.size() > 0) {
                    activity.groups.clear();
                }

                JSONObject allInfo = jObject.optJSONObject("result");
                JSONArray data = allInfo.optJSONArray("data");

                if (data.length() > 0) {
                    activity.emptyView.hide();
                    // Iterates backwards, so the list is reversed: data [g1, g2, g3] becomes
                    // groups [g3, g2, g1].
                    for (int i = data.length() - 1; i >= 0; i--) {
                        JSONObject group = data.getJSONObject(i);
                        HashMap<String, Object> item = new HashMap<>();
                        item.put("id", group.optString("id"));
                        item.put("name", group.optString("name"));
                        // type is stored as an int, while id and name are stored as strings.
                        item.put("type", group.optInt("type"));
                        activity.groups.add(item);
                    }
                    activity.groupAdapter.notifyDataSetChanged();
                } else {
                    // With no data, the already-cleared groups list stays empty.
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showInfoDialog("获取群组失败", 1500);
            }
        } catch (JSONException e) {
            // A JSON error is only printed, leaving groups cleared or partly filled.
            e.printStackTrace();
        }
    }
}

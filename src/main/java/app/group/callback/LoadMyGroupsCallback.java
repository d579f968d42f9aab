/*
 * Rebuilds MyGroupsActivity's group list from the server reply. On code 10000 the old list is
 * cleared and each group becomes a map of id, name and type. The adapter is then notified, and a
 * footer showing the server's total count replaces any earlier one; an empty result shows the
 * empty view instead. The footer view is kept as a tag on lv_groups, so removeTotalFooter can find
 * it on the next load. Group ids also go to ImController while the isClearUserInfo preference is
 * still false.
 */
package app.group.callback;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixronix.jytusm.activity.group.MyGroupsActivity;
import com.wizhe.jytusm.R;

import app.group.message.ImController;
import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadMyGroupsCallback extends ResponseCallback.StringCallback {
    public final MyGroupsActivity activity;

    public LoadMyGroupsCallback(MyGroupsActivity activity) {
        this.activity = activity;
    }

    @Override //错误
    public void onFailure(Call request, Exception ex) {
        if (TextUtils2.exceptionContains(ex, "", "UnknownHostException")) {// 断网
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (ex.toString().contains("ConnectException")) { //服务器断连
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),1500);
        }
    }

    @Override
    public void onSuccess(Object o) {
        String json = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            int result_code = jsonObject.optInt("code");
            if (result_code == 10000) {
                // The list is emptied only on a success code, so a failed reply keeps the groups
                // already shown.
                if (activity.groups.size() > 0)
                    activity.groups.clear();
                // total_count comes from the server and is shown as is. It need not equal the
                // number of items in data.
                int total_count = jsonObject.optJSONObject("result").optInt("total_count");
                JSONArray jsonArray = jsonObject.optJSONObject("result").optJSONArray("data");
                if (jsonArray.length() > 0) {
                    activity.emptyView.hide();
                    // The array is walked from its end, so the list holds groups in reverse server
                    // order: data [a, b, c] becomes groups [c, b, a].
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        JSONObject json_group = jsonArray.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("id", json_group.optString("id"));
                        map.put("name", json_group.optString("name"));
                        map.put("type", json_group.optInt("type")); //1-工作群
                        activity.groups.add(map);
                        // Each group id is handed to ImController only while isClearUserInfo reads
                        // false. The flag is set to true after the loop, so later loads skip this
                        // step unless that preference is set back to false.
                        if (!activity.appPrefs.prefs.getBoolean("isClearUserInfo",false)) {
                            ImController.InstanceHolder.instance.initWithUserId(activity.activity, json_group.optString("id"));
                        }
                    }
                    SharedPreferences.Editor editor = activity.appPrefs.prefs.edit();
                    editor.putBoolean("isClearUserInfo",true);
                    // commit writes the preference synchronously, before the list is refreshed.
                    editor.commit();
                    activity.groupAdapter.notifyDataSetChanged();
                    View bottom_view = activity.getLayoutInflater().inflate(R.layout.groups_bottom_layout,null);
                    TextView tv_totalNum= bottom_view.findViewById(R.id.tv_totalNum);
                    tv_totalNum.setText(String.format(activity.getString(R.string.MyGroupsActivity_totalNum),total_count));
                    // The footer from an earlier load is removed before the new one is added.
                    removeTotalFooter();
                    activity.lv_groups.addFooterView(bottom_view);
                    activity.lv_groups.setTag(R.id.tv_totalNum, bottom_view);
                } else {
                    // An empty list makes the empty view visible, removes the old footer and
                    // notifies the adapter.
                    removeTotalFooter();
                    activity.groupAdapter.notifyDataSetChanged();
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showInfoDialog("获取群组失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the footer stored under the tv_totalNum tag and clears the tag, so a second call
     * finds nothing and does nothing.
     */
    private void removeTotalFooter() {
        View footer = (View) activity.lv_groups.getTag(R.id.tv_totalNum);
        if (footer != null) {
            activity.lv_groups.removeFooterView(footer);
            activity.lv_groups.setTag(R.id.tv_totalNum, null);
        }
    }
}

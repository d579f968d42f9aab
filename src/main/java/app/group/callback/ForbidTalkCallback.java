/*
 * Parses the group member list response for ForbidTalkActivity, rebuilding its members and
 * mutedMembers lists and then sorting members with RoleComparator2. Network failures become
 * warning dialogs, a non-10000 code becomes an info dialog, and JSON errors are only printed.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.ForbidTalkActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForbidTalkCallback extends ResponseCallback.StringCallback {
    public final ForbidTalkActivity activity;

    public ForbidTalkCallback(ForbidTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only these two failure kinds show a dialog; any other exception leaves the screen
        // unchanged.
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
                // Both lists are emptied only on a 10000 code, so a failed call keeps their
                // previous contents.
                activity.members.clear();
                activity.mutedMembers.clear();

                JSONObject allInfo = jObject.optJSONObject("result");
                JSONArray dataArray = allInfo.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject member = dataArray.getJSONObject(i);
                    // getInt throws when status is missing; the catch below then ends parsing with
                    // the lists partly filled and unsorted.
                    int status = member.getInt("status") ;
                    // Only entries with status 1 are kept; all others are skipped entirely.
                    if (status == 1){
                        HashMap<String,Object> info = new HashMap<>();
                        info.put("id",member.optString("id"));
                        info.put("name",member.optString("name"));
                        info.put("role",member.optInt("role"));
                        info.put("mobile",member.optString("mobile"));
                        info.put("mute_status",member.optString("mute_status"));
                        // alias always starts empty here.
                        info.put("alias", "");
                        activity.members.add(info);
                        // A muted member (mute_status "2") is the same map object in both lists,
                        // so a change made through one list shows in the other.
                        if (info.get("mute_status").toString().equals("2")){
                            activity.mutedMembers.add(info);
                        }
                    }
                }

                // 根据角色对群成员进行排序
                Collections.sort(activity.members,new RoleComparator2(this));
            } else {
                activity.showInfoDialog("获取群聊成员失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

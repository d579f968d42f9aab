/*
 * Loads the friend list for the friend selection screen. A reply coded 10000 replaces the screen's
 * friends list with maps built from result.data and refreshes the adapter; an empty array shows
 * the empty view instead. Connection failures raise warnings, and other codes raise a failure
 * dialog.
 */
package app.friend.callback;

import android.view.View;

import com.ixronix.jytusm.activity.friend.SelectFriendActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取好友列表Callback
 */
public class FriendListCallback2 extends ResponseCallback.StringCallback {

    private final SelectFriendActivity activity;

    public FriendListCallback2(SelectFriendActivity a){
        this.activity = a;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        if (TextUtils2.exceptionContains(exception, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (exception.toString().contains("ConnectException")){
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String)o;
        try {
            JSONObject res = new JSONObject(result.toString());
            if(res.optInt("code") == 10000){
                // The old entries are cleared before new ones are added, so a repeated load
                // replaces the list rather than appending to it.
                if(activity.friends.size() > 0){
                    activity.friends.clear();
                }
                // Expects result to be an object that holds a data array, and each element of that
                // array becomes one row.
                JSONArray dataArray = res.optJSONObject("result").optJSONArray("data");
                //新添加的数据数量
                int newAddLength = dataArray.length();
                if(newAddLength > 0){
                    activity.emptyView.hide();
                    for(int i=0; i<dataArray.length(); i++){
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        // Each row keeps only the id and name fields. They are read with
                        // optString, so a missing field does not throw.
                        HashMap<String, Object> item = new HashMap<String, Object>();
                        item.put("id",jsonObject.optString("id"));
                        item.put("name",jsonObject.optString("name"));
                        activity.friends.add(item);
                    }
                    // A single notify after the loop redraws all new rows at once.
                    activity.adapter.notifyDataSetChanged();
                }else{
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }else{
                activity.showInfoDialog("获取好友失败",1500);
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads the friend request history for the request screen. A reply coded 10000 clears
 * activity.requests, rebuilds it from result.data as string maps and refreshes the adapter,
 * showing the empty view when the array is empty. Connection failures raise warnings and other
 * codes a failure dialog. FriendRequestRefreshCallback uses this class to reload after a change.
 */
package app.friend.callback;

import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestListCallback extends ResponseCallback.StringCallback {

    private final FriendRequestActivity activity;

    public FriendRequestListCallback(FriendRequestActivity a){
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
                // Clearing first makes a reload replace the old rows instead of appending to them.
                if(activity.requests.size() > 0){
                    activity.requests.clear();
                }
                JSONArray dataArray = res.optJSONObject("result").optJSONArray("data");
                //新添加的数据数量
                int newAddLength = dataArray.length();
                if(newAddLength > 0){
                    activity.emptyView.hide();
                    for(int i=0; i<dataArray.length(); i++){
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        // Rows hold only strings. The server's uid is stored under the key id, and
                        // requestId is kept alongside it.
                        HashMap<String, String> item = new HashMap<String, String>();
                        item.put("id",jsonObject.optString("uid"));
                        item.put("name",jsonObject.optString("name"));
                        item.put("content",jsonObject.optString("content"));
                        // state arrives as a number and is stored as decimal text, so 1 becomes
                        // "1" and a missing state becomes "0".
                        item.put("state",String.valueOf(jsonObject.optInt("state")));
                        item.put("requestId",jsonObject.optString("requestId"));
                        activity.requests.add(item);
                    }
                    activity.adapter.notifyDataSetChanged();
                }else{
                    activity.emptyView.setVisibility(View.VISIBLE);
                    // The adapter is notified here too, so the rows cleared above disappear from
                    // the list.
                    activity.adapter.notifyDataSetChanged();
                }
            }else{
                activity.showInfoDialog("获取好友请求历史记录失败",1500);
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

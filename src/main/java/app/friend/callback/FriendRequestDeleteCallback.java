/*
 * Handles the reply to deleting one friend request. On success the row at the stored position is
 * dropped from the screen's list and the adapter is told of the removal; otherwise a failure
 * dialog appears.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestDeleteCallback extends ResponseCallback.StringCallback {

    private final FriendRequestActivity activity;
    private final int position;

    public FriendRequestDeleteCallback(FriendRequestActivity a, int position) {
        this.activity = a;
        this.position = position;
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
                // Removing a row shifts every later row down by one. Positions held by other
                // pending callbacks on this list then point one row too far.
                activity.requests.remove(position);
                activity.adapter.notifyItemRemoved(position);
                // Rebinds the rows from the removed position onward so their positions stay
                // current. For example, deleting position 1 of 5 calls notifyItemRangeChanged(1,
                // 4).
                activity.adapter.notifyItemRangeChanged(position, activity.requests.size());
            }else{
                activity.showInfoDialog("删除好友请求失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

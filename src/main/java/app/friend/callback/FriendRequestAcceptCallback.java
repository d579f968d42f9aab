/*
 * Handles the reply to accepting one friend request on the request screen and updates that
 * request's row in place on success. The row is found by the list position given at construction.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestAcceptCallback extends ResponseCallback.StringCallback {

    private final FriendRequestActivity activity;
    /**
     * An index into activity.requests. It must still point at the same request when the reply
     * arrives, so rows must not be removed or reordered while the call is in flight.
     */
    private final int position;

    public FriendRequestAcceptCallback(FriendRequestActivity a, int position){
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
                activity.showErrorDialog("已同意", 1500);
                // Sets the row's state to "2" and redraws the list, instead of reloading it from
                // the server.
                activity.requests.get(position).put("state","2");
                activity.adapter.notifyDataSetChanged();
            }else{
                activity.showInfoDialog("接受好友请求失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

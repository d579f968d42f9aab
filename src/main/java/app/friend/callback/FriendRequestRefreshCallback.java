/*
 * Reloads the friend request list after a change call when the server reports code 10000, by
 * passing a new FriendRequestListCallback to the screen's friendManager. Connection failures show
 * a warning; other codes and replies that cannot be parsed leave the screen unchanged.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestRefreshCallback extends ResponseCallback.StringCallback {

    private final FriendRequestActivity activity;

    public FriendRequestRefreshCallback(FriendRequestActivity a){
        this.activity = a;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Failures other than unknown-host or connect show nothing, and the list keeps its
        // previous rows.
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
                // Success triggers a fresh load of the requests rather than editing the list locally.
                activity.friendManager.getFriendRequests(new FriendRequestListCallback(activity));
            }
        } catch (JSONException e) {
            // A reply that fails to parse triggers no reload.
            e.printStackTrace();
        }
    }
}

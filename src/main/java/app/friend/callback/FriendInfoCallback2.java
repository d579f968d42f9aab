/*
 * Handles the reply to a friend-info lookup on the friend info screen. Failures become network or
 * server warnings, and a reply coded 10402 reveals the add-friend row.
 */
package app.friend.callback;

import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendInfoActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfoCallback2 extends ResponseCallback.StringCallback {

    private final FriendInfoActivity activity;

    public FriendInfoCallback2(FriendInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Exceptions other than unknown-host or connect failures show nothing.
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
            // Only 10402 changes the view; any other code leaves the add-friend row untouched.
            // This callback can show that row but never hides it.
            if(res.optInt("code") == 10402){
                //显示添加好友
                activity.ll_addFriend.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

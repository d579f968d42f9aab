/*
 * Turns the server's reply to a send-friend-request call into a timed dialog on the friend info
 * screen. A connection failure gives a disconnection warning, and the code in a parsed reply
 * chooses the message.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendInfoActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友Callback
 */
public class AddFriendCallback extends ResponseCallback.StringCallback{

    private final FriendInfoActivity activity;

    public AddFriendCallback(FriendInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Only unknown-host and connect failures show a warning; any other exception ends without
        // a dialog.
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
            JSONObject res = new JSONObject(result);
            // 10000 means the request was sent, 10404 that the user is already a friend, and 10400
            // that the user tried to add themselves. Any other code, or a missing one (optInt
            // gives 0), shows the failure message.
            if(res.optInt("code") == 10000){
                activity.showErrorDialog("好友请求发送成功",1500);
            }else if(res.optInt("code") == 10404){
                activity.showWarningDialog("该用户已经是您的好友",1500);
            }else if(res.optInt("code") == 10400){
                activity.showWarningDialog("不能添加自己为好友",1500);
            }else{
                activity.showInfoDialog("好友请求发送失败",1500);
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed shows no dialog.
            e.printStackTrace();
        }
    }
}

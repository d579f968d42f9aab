package app.friend.callback;

import android.content.Intent;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.friend.FriendSettingActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to deleting a friend: the private conversation goes too, and the main
 * tabs open again.
 */
public class DeleteFriendCallback extends ResponseCallback.StringCallback {

    private final FriendSettingActivity activity;

    public DeleteFriendCallback(FriendSettingActivity a){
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
            JSONObject res = new JSONObject(result);
            if(res.optInt("code") == 10000){
                activity.conversationManager.clearConversation(activity.userId, activity.conversationType);
                activity.startActivity(new Intent(activity.activity, IndexTabActivity.class));
            }else{
                activity.showInfoDialog("删除好友失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendInfoActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the user request: fills the card's name and mobile when the intent brought
 * none.
 */
public class FriendInfoCallback extends ResponseCallback.StringCallback {

    private final FriendInfoActivity activity;

    public FriendInfoCallback(FriendInfoActivity activity){
        this.activity = activity;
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
                JSONObject user = res.optJSONObject("result");
                // The fields are kept too: the friend request shows the mobile and the chat title
                // the name.
                activity.userName = user.optString("name");
                activity.mobile = user.optString("mobile");
                activity.tv_name.setText(activity.userName);
                activity.tv_mobile.setText(activity.mobile);
            }else{
                activity.showInfoDialog("获取用户信息失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package app.friend.callback;

import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the friend lookup of the settings screen: the delete row is shown only
 * while the user is a friend.
 */
public class DeleteCheckCallback extends ResponseCallback.StringCallback {

    private final FriendSettingActivity activity;

    public DeleteCheckCallback(FriendSettingActivity a){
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
                activity.ll_delete.setVisibility(View.VISIBLE);
            }else{
                activity.ll_delete.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

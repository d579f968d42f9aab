package app.apply;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取身份信息数据回调
 */

public class RealNameDataCallback extends ResponseCallback.StringCallback {

    public final RealNameAuthenticationActivity activity;

    public RealNameDataCallback(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject response = new JSONObject(result);
            if (response.optInt("code") == 0) {
                JSONArray data = response.optJSONArray("data");
                // An empty or missing array keeps the identity data saved before rather than
                // overwriting it.
                if (data != null && data.length() > 0) {
                    // Non-zero codes are ignored without any message, because this request runs in
                    // the background after navigation.
                    RealNameAuthenticationActivity.getTertiaryRepo(activity).setIdentityData(data.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (("" + e).contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }
}

/*
 * Handles the first step of a token refresh. A code of 0 creates a new SsoApi for the fragment's
 * context and stores it on the fragment. It then asks that client to refresh the token, and
 * PersonalInfoCallback handles the result. A non-zero code shows the server message, and
 * connection failures show a warning for 1.5 seconds.
 */
package app.contacts.callback;

import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.net.SsoApi;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新令牌回调
 *
 */
public class UserInfoRequestCallback extends ResponseCallback.StringCallback {

    private final MyServiceFragment fragment;

    public UserInfoRequestCallback(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if((e + "").contains("UnknownHostException")) {
            fragment.showWarning(fragment.getResources()
                    .getString(R.string.network_disconnection), 1500);
        }
        else if(e.toString().contains("ConnectException")) {
            fragment.showWarning(fragment.getResources()
                    .getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            if (code == 0) {
                // Each successful reply replaces the fragment's apiClient2 with a fresh instance.
                fragment.apiClient2 = new SsoApi(fragment.context);
                // 根据刷新令牌重新获取信息
                fragment.apiClient2.refreshToken(new PersonalInfoCallback(fragment));
            } else {
                // A missing msg throws JSONException, which is only logged, so no toast appears.
                fragment.showToast(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads a VPN password from the server reply and, when one is present, saves it for the given user
 * name through IndexTabActivity.saveVpnPassword.
 */
package app.apply;

import com.ixronix.jytusm.activity.IndexTabActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import okhttp3.Call;

public class VpnPasswordCallback extends ResponseCallback.StringCallback {
    public final IndexTabActivity activity;
    public final String userName;

    public VpnPasswordCallback(IndexTabActivity activity,
                               String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Failures are only passed to describeException; the user sees nothing.
        TextUtils2.describeException(exception, "");
    }

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
        try {
            JSONObject  jsonObj = new JSONObject(result.toString());
            // Saving needs code 0 (or absent), a data object and a non-empty vpnpwd; anything else
            // leaves the stored password untouched.
            if (jsonObj.optInt("code") == 0) {
                JSONObject data = jsonObj.optJSONObject("data");
                if (data != null) {
                    String vpnPassword = data.optString("vpnpwd");
                    if (CommonUtils.isNotEmpty(vpnPassword)) {
                        IndexTabActivity.saveVpnPassword(activity, userName, vpnPassword);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

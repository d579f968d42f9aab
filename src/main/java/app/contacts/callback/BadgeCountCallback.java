/*
 * Handles the reply to an unread-count request for the service fragment. A code of 0 stores the
 * count on the fragment's web app adapter and redraws its list. Any other code shows the server
 * message. Connection failures show a warning for 1.5 seconds.
 */
package app.contacts.callback;

import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用未读消息数回调
 *
 */
public class BadgeCountCallback extends ResponseCallback.StringCallback {

    private final MyServiceFragment fragment;

    public BadgeCountCallback(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // The failure type is found by matching text in the exception's string form, and any
        // failure that matches neither name shows nothing.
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
                // optInt gives 0 when data is missing or not numeric, so a malformed payload
                // clears the badge instead of failing.
                int data = object.optInt("data");
                fragment.webAppAdapter.badgeCount = data;
                fragment.webAppAdapter.notifyDataSetChanged();
            } else {
                // getString throws JSONException when msg is absent; the catch below only logs it,
                // so no toast appears.
                fragment.showToast(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

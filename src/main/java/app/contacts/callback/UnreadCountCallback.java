/*
 * Counts unread friend requests for the contacts tab. On a code 10000 reply, it counts the entries
 * in result.data whose state is 1 and whose read_state is 0. If any are found, it shows the count
 * on the badge and saves it through the fragment's helper.
 */
package app.contacts.callback;

import android.view.View;

import com.ixronix.jytusm.fragment.Contacts2TabFragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求邀请联系人未读数量回调
 */
public class UnreadCountCallback extends ResponseCallback.StringCallback {

    private final Contacts2TabFragment fragment;

    public UnreadCountCallback(Contacts2TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception transportError) {
        if (TextUtils2.exceptionContains(transportError, "", "UnknownHostException")) {
            fragment.showToast(fragment.getResources().getString(R.string.network_disconnection), 1500);
        } else if (transportError.toString().contains("ConnectException")) {
            fragment.showToast(fragment.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object payload) {
        JSONObject response;
        try {
            response = new JSONObject(payload.toString());
            // This reply uses code 10000 for success, unlike the code 0 checked by the contacts
            // and service list callbacks.
            if (response.optInt("code") == 10000) {
                JSONObject resuleObj = response.optJSONObject("result");
                JSONArray data = resuleObj.optJSONArray("data");
                int unReadCount = 0;
                // For example, entries with (state, read_state) of (1,0), (1,1) and (0,0) give a
                // count of 1.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    if (obj.optInt("state") == 1 && obj.optInt("read_state") == 0) {
                        unReadCount++;
                    }
                }

                // A count of zero changes nothing, so a badge shown earlier keeps its old value.
                if (unReadCount > 0) {
                    fragment.tv_count.setVisibility(View.VISIBLE);
                    fragment.tv_count.setText(String.valueOf(unReadCount));

                    fragment.helper.setFriendRequestCount(unReadCount);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

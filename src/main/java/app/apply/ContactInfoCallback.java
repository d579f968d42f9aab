/*
 * Handles the reply to a request for one contact's details. On code 10000, the first object of the
 * result array becomes the activity's contactInfo, its id is kept as contactId and the
 * conversation button is made visible; an empty array changes nothing. Other codes show a fixed
 * error dialog, and connection failures show a warning chosen by the exception text.
 */
package app.apply;

import android.view.View;

import app.net.ResponseCallback;
import com.ixronix.jytusm.activity.ContactInfoActivity;
import com.wizhe.jytusm.R;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取通讯录某用户的信息
 */

public class ContactInfoCallback extends ResponseCallback.StringCallback {

    public final ContactInfoActivity activity;

    public ContactInfoCallback(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 10000) {// 获取成功
                JSONArray result1 = object.optJSONArray("result");
                // Only the first match is used; any further objects in the array are ignored.
                if (result1.length() > 0) {
                    activity.contactInfo = result1.getJSONObject(0);
                    activity.contactId = activity.contactInfo.optString("id");
                    // Shown only after contactInfo and contactId are set, so the button appears
                    // with an id already available.
                    activity.bt_goConversation.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showInfoDialog(activity.getString(R.string.indexTabActivity_contact_contactInfoError), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // UnknownHostException gives the network message and ConnectException the server message;
        // other exceptions show no dialog.
        if (("" + e).contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }
}

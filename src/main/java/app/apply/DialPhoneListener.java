/*
 * Handles a tap in a phone-number list dialog by opening the dialer with the chosen entry's mobile
 * number.
 */
package app.apply;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util4.CommonUtils;

public class DialPhoneListener implements DialogInterface.OnClickListener {
    public final ApplySystemHistoryHolder parent;

    public final JSONArray phoneList;

    public DialPhoneListener(ApplySystemHistoryHolder parent,
                             JSONArray phoneList) {
        this.parent = parent;
        this.phoneList = phoneList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is the tapped row index and must line up with phoneList; an index past its end
            // throws JSONException, which is only printed.
            JSONObject item = phoneList.getJSONObject(which);
            String phone = item.optString("mobile");
            // Numbers that fail the phone check are ignored without feedback; ACTION_DIAL only
            // fills in the dialer and does not place the call.
            if (CommonUtils.isPhoneNumber(phone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

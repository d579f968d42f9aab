/*
 * Handles the reply to a mobile-number match request for SelectContacts2Activity. On success it
 * builds a mobile-to-id map from the reply and changes the passed-in contacts list in place: each
 * non-department contact whose mobile is in the map is flagged as in RCE and given the matching
 * id. The activity's adapter is then refreshed. Connection errors show a warning dialog instead.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactRceMatchCallback extends ResponseCallback.StringCallback {


    public final SelectContacts2Activity activity;
    /**
     * Raw List; onSuccess casts it to List<ContactDTO>, so every element must be a ContactDTO or
     * the loop throws ClassCastException.
     */
    public final List contacts;

    public ContactRceMatchCallback(SelectContacts2Activity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only these two connection errors produce a dialog; any other exception leaves the screen
        // unchanged.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response);
            // A code of 10000 means success here; any other code shows the contact-info error
            // dialog, and the adapter is still refreshed afterwards.
            if (json.optInt("code") == 10000) {
                JSONArray array = json.optJSONArray("result");
                if (array != null) {
                    // Keyed by mobile, so a later entry overwrites an earlier one with the same
                    // number: [{mobile:A,id:1},{mobile:A,id:2}] leaves A mapped to 2.
                    HashMap<String, String> rceMap = new HashMap<>();
                    for (int i = 0; i < array.length(); i++) {
                        String id = array.getJSONObject(i).optString("id");
                        rceMap.put(array.getJSONObject(i).optString("mobile"), id);
                    }

                    for (ContactDTO dto : (List<ContactDTO>) contacts) {
                        // Department rows are skipped even when their mobile appears in the map.
                        if (!dto.isDept() && rceMap.containsKey(dto.getMobile())) {
                            dto.setInRCE(true);
                            dto.setRceId(rceMap.get(dto.getMobile()));

                        }
                    }
                }
            } else {//获取联系人信息失败
                activity.showInfoDialog(activity.getString(R.string.indexTabActivity_contact_contactInfoError), 1500);
            }
            //通知适配器更新数据
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A malformed reply is only logged, and the adapter refresh is skipped because it sits
            // inside the try.
            e.printStackTrace();
        }
    }
}

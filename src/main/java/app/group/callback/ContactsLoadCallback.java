/*
 * Fills SelectContacts2Activity's list with the top-level entries returned by the root contacts
 * request. On code 0 it clears activity.contacts, turns each element of "data" into a ContactDTO
 * marked as a department, switches emptyView, and then notifies the adapter. Other codes show the
 * server's "msg", and network failures show a warning.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsLoadCallback extends ResponseCallback.StringCallback {

    private final SelectContacts2Activity activity;

    public ContactsLoadCallback(SelectContacts2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only the two connection errors raise a warning; other failures are silent.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String responseVal = (String) result;
        try {
            JSONObject object = new JSONObject(responseVal);
            int code = object.optInt("code");
            // optInt returns 0 when "code" is missing, so a reply without it also takes this
            // branch.
            if (code == 0) {
                // The list is cleared before the empty check, so an empty reply also removes the
                // rows shown before.
                activity.contacts.clear();
                JSONArray array = object.optJSONArray("data");
                if (array == null || array.length() <= 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.hide();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ContactDTO userDTO = new ContactDTO();
                        userDTO.setName(obj.optString("name"));
                        userDTO.setPid(obj.optString("pid"));
                        userDTO.setId(obj.optString("id"));
                        // Every root entry is treated as a department with no mobile, and the raw
                        // JSON is kept in data.
                        userDTO.setDept(true);
                        userDTO.setMobile(null);
                        userDTO.setData(obj.toString());
                        activity.contacts.add(userDTO);
                    }
                }
                // The adapter is notified in both the empty and the filled case, so the cleared
                // list is redrawn too.
                activity.adapter.notifyDataSetChanged();
            } else {
                // getString throws when "msg" is missing; the catch below then only logs it.
                activity.showInfoDialog(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

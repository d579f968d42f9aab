/*
 * Loads one department level into SelectContacts2Activity, listing sub-departments first and then
 * people. On code 0 it may add the opened department to the path bar, then clears
 * activity.contacts and adds a ContactDTO for each "dept" and "contact" element. People whose
 * mobile passes CommonUtils.isPhoneNumber are sent to activity.matchRceUser. This method notifies
 * the adapter only on the paths where it does not make that call. Other codes show the server's
 * "msg", and network failures show a warning.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import app.util2.TextUtils2;

import app.util4.CommonUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptContactsCallback extends ResponseCallback.StringCallback {

    private final SelectContacts2Activity activity;
    /**
     * Holds the department the user opened. It is null when the level is already on the path, as
     * in ContactPathClickListener, and only a non-null value extends the path.
     */
    private final ContactDTO contact;

    public DeptContactsCallback(SelectContacts2Activity activity, ContactDTO contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onFailure(Call request, Exception e) {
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
            if (code == 0) {
                if (contact != null) {
                    // The path grows only after a successful reply, so a failed drill-down leaves
                    // it unchanged.
                    activity.tv_path.addPath(contact.getId(), contact.getName());
                }
                activity.contacts.clear();
                // getJSONObject throws when "data" is missing or not an object. That lands in the
                // catch after contacts were already cleared.
                JSONObject jsonObject = object.getJSONObject("data");
                JSONArray userArray = jsonObject.optJSONArray("contact");
                JSONArray deptArray = jsonObject.optJSONArray("dept");
                // Departments are added before people, so they come first in the list.
                if (deptArray != null) {
                    for (int i = 0; i < deptArray.length(); i++) {
                        JSONObject obj = deptArray.getJSONObject(i);
                        ContactDTO deptDTO = new ContactDTO();
                        deptDTO.setName(obj.optString("name"));
                        deptDTO.setPid(obj.optString("pid"));
                        deptDTO.setId(obj.optString("id"));
                        deptDTO.setDept(true);
                        // inRCE starts false for every entry; only people's valid mobiles are
                        // collected for matching.
                        deptDTO.setInRCE(false);
                        deptDTO.setMobile(null);
                        deptDTO.setData(obj.toString());
                        activity.contacts.add(deptDTO);
                    }
                }
                if (userArray != null) {
                    List<String> mobiles = new ArrayList<>();
                    for (int i = 0; i < userArray.length(); i++) {
                        JSONObject obj = userArray.getJSONObject(i);
                        ContactDTO userDTO = new ContactDTO();
                        userDTO.setName(obj.optString("name"));
                        // A person's parent comes from "deptId", whereas departments use "pid".
                        userDTO.setPid(obj.optString("deptId"));
                        userDTO.setId(obj.optString("id"));
                        userDTO.setDept(false);
                        userDTO.setInRCE(false);
                        userDTO.setMobile(obj.optString("mobile"));
                        userDTO.setData(obj.toString());
                        activity.contacts.add(userDTO);
                        // Every person is listed, but only numbers that isPhoneNumber accepts are
                        // collected. For example, three people with two valid mobiles give three
                        // entries and a two-element JSONArray.
                        if (CommonUtils.isPhoneNumber(obj.optString("mobile")))
                            mobiles.add(obj.optString("mobile"));
                    }
                    if (mobiles.size() > 0) {
                        // No notifyDataSetChanged follows this call within this method, unlike the
                        // two other branches.
                        activity.matchRceUser(activity.contacts, new JSONArray(mobiles));
                    } else {
                        // With no mobiles to match, the adapter is refreshed here.
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    // Without a "contact" array only departments, or nothing, were added, so the
                    // list is refreshed at once.
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // A missing "msg" throws and is only logged.
                activity.showInfoDialog(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

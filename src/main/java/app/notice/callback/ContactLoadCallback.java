/*
 * Turns a server reply listing one level of a contact tree into rows for the people picker screen.
 * On a code of 0 it may extend the breadcrumb path, empties the activity's contacts list, and
 * appends department rows and then person rows. It then shows or hides the select-all bar and
 * notifies the adapter. A non-zero code shows the server's msg text, and host or connect failures
 * show warning dialogs.
 */
package app.notice.callback;

import android.view.View;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import com.ixronix.jytusm.activity.notice.SelectNoticePeopleActivity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactLoadCallback extends ResponseCallback.StringCallback {
    public final SelectNoticePeopleActivity activity;
    /**
     * The entry whose children were requested. Null leaves the breadcrumb unchanged, as
     * PathClickListener does when jumping back to a crumb already on the path.
     */
    public final ContactDTO contact;

    public ContactLoadCallback(SelectNoticePeopleActivity activity, ContactDTO contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Host lookup failures get the network-disconnected text and connect failures get the
        // server-disconnected text, each with the 1500 duration argument. Any other exception
        // shows no dialog.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            if (0 == code) {
                // The path grows only after a successful reply, so a failed load leaves the
                // breadcrumb where it was.
                if (contact != null) {
                    activity.tv_path.addPath(contact.getId(), contact.getName());
                }
                // The list is cleared before refilling so it holds only the level just loaded. If
                // both arrays are absent, the list ends empty.
                activity.contacts.clear();
                JSONObject dataObj = object.getJSONObject("data");
                // The array under "contact" is read into depts and the one under "dept" into
                // empArray. The loops below build rows by array key, not by variable name.
                JSONArray depts = dataObj.optJSONArray("contact");
                JSONArray empArray = dataObj.optJSONArray("dept");
                // Entries from "dept" become department rows: the dept flag is true, mobile is
                // null and pid comes from "pid". They are added before any person rows, so 2
                // departments and 3 people give 5 rows, with the departments at positions 0 and 1.
                if (empArray != null) {
                    for (int i = 0; i < empArray.length(); i++) {
                        JSONObject eobj = empArray.getJSONObject(i);
                        ContactDTO contactDTO = new ContactDTO();
                        contactDTO.setName(eobj.optString("name"));
                        contactDTO.setPid(eobj.optString("pid"));
                        contactDTO.setId(eobj.optString("id"));
                        contactDTO.setDept(true);
                        contactDTO.setMobile(null);
                        contactDTO.setData(eobj.toString());
                        activity.contacts.add(contactDTO);
                    }
                }

                // Entries from "contact" become person rows whose pid comes from "deptId" and
                // which keep their mobile. The raw JSON of every entry is kept through setData.
                if (depts != null) {
                    for (int i = 0; i < depts.length(); i++) {
                        JSONObject dobj = depts.getJSONObject(i);
                        ContactDTO contactDTO = new ContactDTO();
                        contactDTO.setName(dobj.optString("name"));
                        contactDTO.setPid(dobj.optString("deptId"));
                        contactDTO.setId(dobj.optString("id"));
                        contactDTO.setDept(false);
                        contactDTO.setMobile(dobj.optString("mobile"));
                        contactDTO.setData(dobj.toString());
                        activity.contacts.add(contactDTO);
                    }
                }

                // The select-all bar shows only when the level has rows, and its checkbox is reset
                // to unchecked each time a non-empty level loads.
                if (activity.contacts.size() > 0) {
                    activity.ll_selectAll.setVisibility(View.VISIBLE);
                    activity.cb_contact.setChecked(false);
                } else {
                    activity.ll_selectAll.setVisibility(View.INVISIBLE);
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showInfoDialog(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

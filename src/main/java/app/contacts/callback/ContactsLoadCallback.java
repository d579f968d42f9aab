/*
 * Turns a members-and-departments response into the contacts tab's list. On a code 0 reply, the
 * opened department (if any) is appended to the path bar. The fragment's shared contacts list is
 * then rebuilt with people first and departments after, and the adapter is refreshed. Other codes
 * show the server's msg, and transport errors map to a network or server toast.
 */
package app.contacts.callback;

import com.ixronix.jytusm.bean.ContactDTO;
import com.ixronix.jytusm.fragment.Contacts2TabFragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成员加载回调
 */
public class ContactsLoadCallback extends ResponseCallback.StringCallback {

    private final ContactDTO dto;
    private final Contacts2TabFragment fragment;

    public ContactsLoadCallback(Contacts2TabFragment fragment, ContactDTO dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onFailure(Call request, Exception transportError) {
        // An error matched as UnknownHostException gets the network toast. Other errors whose text
        // contains ConnectException get the server toast, and any remaining error shows nothing.
        if (TextUtils2.exceptionContains(transportError, "", "UnknownHostException")) {
            fragment.showToast(fragment.getResources().getString(R.string.network_disconnection), 1500);
        } else if (transportError.toString().contains("ConnectException")) {
            fragment.showToast(fragment.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object payload) {
        final JSONObject json;
        try {
            json = new JSONObject((String) payload);
            if (json.optInt("code") == 0) {
                // A null dto leaves the path bar unchanged, which is how PathClickListener reloads
                // a segment without adding it again.
                if (dto != null) {
                    fragment.tv_path.addPath(dto.getId(), dto.getName());
                }
                // Existing entries are dropped here, before the data object is parsed.
                fragment.contacts.clear();
                JSONObject result = json.getJSONObject("data");
                JSONArray mJsonContact = result.optJSONArray("contact");
                JSONArray depts = result.optJSONArray("dept");
                // Each person becomes a non-department ContactDTO whose pid is its deptId and
                // whose job comes from zw. Its data keeps the raw JSON text.
                if (mJsonContact != null) {
                    for (int i = 0; i < mJsonContact.length(); i++) {
                        JSONObject o = mJsonContact.getJSONObject(i);
                        ContactDTO dto1 = new ContactDTO();
                        dto1.setName(o.optString("name"));
                        dto1.setPid(o.optString("deptId"));
                        dto1.setId(o.optString("id"));
                        dto1.setDept(false);
                        dto1.setMobile(o.optString("mobile"));
                        dto1.setDeptName(o.optString("deptName"));
                        dto1.setJob(o.optString("zw"));
                        dto1.setData(o.toString());
                        fragment.contacts.add(dto1);
                    }
                }
                // Department entries follow the people and use pid as parent. They carry a null
                // mobile and an empty deptName and job.
                if (depts != null) {
                    for (int i = 0; i < depts.length(); i++) {
                        JSONObject o = depts.getJSONObject(i);
                        ContactDTO dto1 = new ContactDTO();
                        dto1.setName(o.optString("name"));
                        dto1.setPid(o.optString("pid"));
                        dto1.setId(o.optString("id"));
                        dto1.setDept(true);
                        dto1.setMobile(null);
                        dto1.setDeptName("");
                        dto1.setJob("");
                        dto1.setData(o.toString());
                        fragment.contacts.add(dto1);
                    }
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.showErrorToast(json.getString("msg"),1500);
            }

        } catch (JSONException e) {
            // Parse errors are only printed, and entries added before the error stay in the list.
            e.printStackTrace();
        }

    }
}

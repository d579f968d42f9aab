/*
 * Marks which contacts in InviteJoinGroupActivity are already group members. The response maps
 * each user's mobile to an id in nameMap, and mobiles whose id is in memberIds go into
 * selectedNames. Each contact in the given list is then flagged in idMap by matching its "sjhm"
 * mobile against selectedNames.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroupActivity;
import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteMemberStatusCallback extends ResponseCallback.StringCallback {
    public final InviteJoinGroupActivity activity;
    /**
     * The contact list whose indexes become idMap keys; its elements are cast to Contact.
     */
    public final List contacts;

    public InviteMemberStatusCallback(InviteJoinGroupActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection),
                    1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),
                    1500);
        }
    }

    @Override
    public void onSuccess(Object t) {
        String result = (String) t;
        try {
            JSONObject jObject = new JSONObject(result);
            if (jObject.optInt("code") == 10000) {
                // Both collections are cleared before the empty check, so an empty result leaves
                // them empty and skips the idMap pass and the adapter refresh.
                activity.nameMap.clear();
                activity.selectedNames.clear();
                JSONArray data = jObject.optJSONArray("result");
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        String userId = data.getJSONObject(i).optString("id");
                        String mobile = data.getJSONObject(i).optString("mobile");
                        activity.nameMap.put(mobile, userId);

                        if (activity.memberIds.contains(userId)){
                            activity.selectedNames.add(mobile);
                        }
                    }

                    // 获取已经是群聊的成员
                    for (int i = 0; i < contacts.size(); i++) {
                        Contact contact = (Contact) contacts.get(i);
                        String data1 = contact.getData();
                        // Each contact's data must be a JSON object string; one that fails to
                        // parse ends the rest of the pass through the catch.
                        JSONObject item = new JSONObject(data1);

                        String mobile = item.optString("sjhm");

                        if (activity.selectedNames.contains(mobile)) {
                            // Value 2 marks an existing member and 0 any other contact, keyed by
                            // position i; idMap is overwritten per index rather than cleared.
                            activity.idMap.put(i, 2);
                        } else {
                            activity.idMap.put(i, 0);
                        }

                    }
                    activity.contactAdapter.notifyDataSetChanged();

                }
            } else {
                activity.showInfoDialog(activity.getString(R.string.indexTabActivity_contact_contactInfoError), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

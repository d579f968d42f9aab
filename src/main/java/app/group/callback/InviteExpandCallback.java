/*
 * Expands one label of InviteJoinGroupActivity's contact list with the members returned for it.
 * The list is rebuilt from a snapshot: every label is kept in order, and the label whose tag
 * matches is marked expanded and followed by the returned members. The adapter is refreshed before
 * the new list goes to InviteJoinGroupActivity.submitPhones.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroupActivity;
import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteExpandCallback extends ResponseCallback.StringCallback {
    public final InviteJoinGroupActivity activity;

    /**
     * The tag of the label being expanded, compared against each label Contact's getTag().
     */
    public final String tag;

    public InviteExpandCallback(InviteJoinGroupActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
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
            JSONObject jObject = new JSONObject(result.toString());
            if (jObject.optBoolean("success")) {
                JSONArray dataJSONArray = jObject.optJSONArray("data");
                int size = activity.contacts.size();

                // Copying first lets the loop read the old entries while contacts is refilled.
                List<Contact> contactsTemp = new ArrayList<>(activity.contacts);
                activity.contacts.clear();

                size = contactsTemp.size();
                for (int i = 0; i < size; i++) {
                    Contact obj = contactsTemp.get(i);
                    // Non-label rows are dropped, so the members of any earlier expansion vanish
                    // and only labels matching tag stay open; for example, [A, a1, B] with tag B
                    // becomes [A collapsed, B expanded, b1, b2].
                    if (obj.isLabel()) {
                        String tagTitle = obj.getTag();
                        if (tagTitle.equals(tag)) {
                            obj.setExpand(true);
                            activity.contacts.add(obj);
                            for (int j = 0; j < dataJSONArray.length(); j++) {
                                JSONObject member = dataJSONArray.getJSONObject(j);
                                String mobile = member.optString("sjhm");
                                // The signed-in user's own mobile, as stored in appPrefs, is left
                                // out of the member rows.
                                if (!mobile.equals(activity.appPrefs.getMobile())) {
                                    Contact memberContact = new Contact();
                                    memberContact.setName(member.optString("xm"));
                                    memberContact.setExpand(false);
                                    memberContact.setLabel(false);
                                    // Member rows keep the full member JSON, including "sjhm",
                                    // which InviteMemberStatusCallback reads back.
                                    memberContact.setData(member.toString());
                                    activity.contacts.add(memberContact);
                                }
                            }
                        } else {
                            obj.setExpand(false);
                            activity.contacts.add(obj);
                        }
                    }
                }
                activity.contactAdapter.notifyDataSetChanged();
                InviteJoinGroupActivity.submitPhones(activity,activity.contacts);
            } else {
                activity.showInfoDialog("获取失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Expands one tag row in SelectContactsActivity's list, using that tag's member list from the
 * server. It rebuilds activity.contacts from a snapshot. The row whose tag equals tagId is marked
 * expanded and followed by its members, and every other label row is collapsed. Non-label rows
 * from the snapshot are dropped, so any tag expanded earlier loses its members. The adapter is
 * then refreshed and the rebuilt list is passed to submitMobiles.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectContactsActivity;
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

public class ExpandTagCallback extends ResponseCallback.StringCallback {

    public final SelectContactsActivity activity;
    /**
     * Compared against Contact.getTag() of each label row to find the row to expand.
     */
    public final String tagId;

    public ExpandTagCallback(SelectContactsActivity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response.toString());
            // This endpoint signals success with a boolean field; optBoolean treats a missing
            // field as false.
            if (json.optBoolean("success")) {
                JSONArray contactsArray = json.optJSONArray("data");

                //复制一份原始数据
                int size = activity.contacts.size();
                // The snapshot is taken before clear so the loop can still read the old rows while
                // activity.contacts is refilled; iterating activity.contacts directly would find
                // it empty.
                List<Contact> originContacts = new ArrayList<>(activity.contacts);
                activity.contacts.clear();

                size = originContacts.size();
                for (int i = 0; i < originContacts.size(); i++) {
                    Contact contact = originContacts.get(i);
                    // Only label rows are carried over; member rows from an earlier expansion are
                    // not re-added.
                    if (contact.isLabel()) {
                        if (contact.getTag().equals(tagId)) {
                            contact.setExpand(true);
                            activity.contacts.add(contact);
                            for (int j = 0; j < contactsArray.length(); j++) {
                                JSONObject contactJSON = contactsArray.getJSONObject(j);
                                // A member whose sjhm equals the logged-in user's mobile is
                                // skipped, so the user never appears under a tag.
                                if (!contactJSON.optString("sjhm").equals(activity.appPrefs.getMobile())) {
                                    Contact memberContact = new Contact();
                                    memberContact.setName(contactJSON.optString("xm"));
                                    memberContact.setExpand(false);
                                    memberContact.setLabel(false);
                                    // The full member JSON is stored as data; only xm is copied
                                    // into the display name.
                                    memberContact.setData(contactJSON.toString());
                                    activity.contacts.add(memberContact);
                                }
                            }
                        } else {
                            contact.setExpand(false);
                            activity.contacts.add(contact);
                        }
                    }

                }
                //通知适配器更新数据
                activity.contactAdapter.notifyDataSetChanged();
                // Receives the rebuilt list, label rows included, after the adapter has been
                // notified.
                activity.submitMobiles(activity, activity.contacts);

            } else {
                // Reached when success is false or absent; the current list is left untouched.
                activity.showInfoDialog("获取失败", 1500);
            }
        } catch (JSONException e) {
            // If getJSONObject throws partway through, the list has already been cleared and
            // partly refilled, and the adapter is not notified.
            e.printStackTrace();
        }
    }
}

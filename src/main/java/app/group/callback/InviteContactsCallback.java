/*
 * Loads the group-level entries for InviteJoinGroupActivity's contact list. On success the list is
 * rebuilt with one collapsed label Contact per returned entry, each keeping its raw JSON as its
 * data, and the adapter and empty view are updated. Network failures show warning dialogs, and a
 * false success flag shows an info dialog.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.InviteJoinGroupActivity;
import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteContactsCallback extends ResponseCallback.StringCallback {
    public final InviteJoinGroupActivity activity;

    public InviteContactsCallback(InviteJoinGroupActivity activity) {
        this.activity = activity;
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
                // Contacts are cleared only on success, so a failed refresh keeps the earlier list
                // on screen.
                if (activity.contacts.size() > 0) {
                    activity.contacts.clear();
                }


                JSONArray dataJSONArray = jObject.optJSONArray("data");
                if (dataJSONArray.length() > 0) {
                    activity.emptyView.hide();
                    for (int i = 0; i < dataJSONArray.length(); i++) {
                        JSONObject obj = dataJSONArray.getJSONObject(i);

                        Contact contact = new Contact();
                        // The label text comes from "tag" and the Contact's tag from "aid";
                        // InviteExpandCallback later matches a label by this tag when expanding
                        // it.
                        contact.setName(obj.optString("tag"));
                        contact.setExpand(false);
                        contact.setLabel(true);
                        contact.setTag(obj.optString("aid"));
                        // InviteMemberStatusCallback parses this string back into a JSONObject, so
                        // it must stay valid JSON.
                        contact.setData(obj.toString());
                        activity.contacts.add(contact);
                    }
                    activity.contactAdapter.notifyDataSetChanged();
                } else {
                    // With no entries the list is already cleared, so the adapter is notified too.
                    activity.contactAdapter.notifyDataSetChanged();
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showInfoDialog("刷新失败", 1500);
            }
        } catch (JSONException e) {
            // A parse error is only printed; the list may then be left cleared or partly filled
            // without an adapter refresh.
            e.printStackTrace();
        }

    }
}

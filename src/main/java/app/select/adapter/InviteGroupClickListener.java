/*
 * Handles a tap on a row of InviteJoinGroupActivity's contact list, reaching the activity through
 * the adapter's click callback cast to InviteJoinGroupListener. A label row expands or collapses a
 * group. Collapsing rebuilds the activity's contact list with only label rows. Expanding asks the
 * contact service for that tag's contacts, with an InviteExpandCallback. Any other row reads a
 * phone key from the contact's JSON data, looks up its RCE id in the activity's name map, toggles
 * the selection and updates the invite button.
 */
package app.select.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.group.InviteJoinGroupActivity;
import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import app.group.callback.InviteExpandCallback;
import app.group.callback.InviteJoinGroupListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteGroupClickListener implements View.OnClickListener {

    public final ContactSelectAdapter adapter;
    public final int position;

    public InviteGroupClickListener(ContactSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ContactSelectAdapter.ContactItemClickListener listener = adapter.itemClickListener;
        InviteJoinGroupListener inviteListener = (InviteJoinGroupListener) listener;
        InviteJoinGroupActivity activity = inviteListener.activity;
        Contact contact = activity.contacts.get(position);
        if (contact.isLabel()) {
            if (contact.isExpand()) {
                // 收起：只保留分组标签
                ArrayList list = new ArrayList<>(activity.contacts);
                activity.contacts.clear();
                for (int i = 0; i < list.size(); i++) {
                    Contact item = (Contact) list.get(i);
                    if (item.isLabel()) {
                        contact.setExpand(false);
                        activity.contacts.add(item);
                    }
                }
            } else {
                // 展开：加载该分组下的联系人
                String tag = contact.getTag();
                // The request carries the stored user id and access token; this branch only starts
                // it and adds nothing to the list itself.
                activity.contactService.getContactsByTag(tag, activity.appPrefs.getUserId(), activity.appPrefs.getAccessToken(), new InviteExpandCallback(activity, tag));
            }
            // Runs after both label branches, so a collapsed list is redrawn at once.
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            try {
                // Contact data that is not valid JSON throws JSONException; it is caught below, so
                // the tap then changes nothing.
                String phone = new JSONObject(contact.getData()).optString("sjhm");
                // A number with no entry in nameMap only produces a short toast and cannot be
                // ticked; a number already in selectedNames is left unchanged.
                if (!activity.nameMap.containsKey(phone)) {
                    activity.showShortToast(activity.getResources().getString(R.string.indexTabActivity_contact_notInRCE));
                } else if (!activity.selectedNames.contains(phone)) {
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_contact);
                    boolean checked = checkBox.isChecked();
                    String rceId = activity.nameMap.get(phone);
                    if (!checked) {
                        checkBox.setChecked(true);
                        // idMap keeps 1 for ticked and 0 for unticked per position,
                        // alongside the RCE id in selectedIds.
                        activity.idMap.put(position, 1);
                        activity.selectedIds.add(rceId);
                    } else {
                        checkBox.setChecked(false);
                        activity.idMap.put(position, 0);
                        activity.selectedIds.remove(rceId);
                    }
                    activity.contactAdapter.notifyDataSetChanged();
                    // 根据已选人数切换按钮状态
                    if (activity.selectedIds.size() >= 1) {
                        activity.tv_invite.setBackgroundColor(activity.getResources().getColor(io.rong.imkit.R.color.mainColor));
                        activity.tv_invite.setTextColor(activity.getResources().getColor(R.color.whiteColor));
                        activity.tv_invite.setText("\u7acb\u5373\u9080\u8bf7(" + activity.selectedIds.size() + ")");
                    } else {
                        activity.tv_invite.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
                        activity.tv_invite.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
                        activity.tv_invite.setText("\u7acb\u5373\u9080\u8bf7");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

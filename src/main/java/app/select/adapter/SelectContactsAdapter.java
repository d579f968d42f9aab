package app.select.adapter;

import android.content.Context;
import android.view.View;

import com.ixronix.jytusm.activity.group.SelectContactsActivity;
import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import app.group.callback.ExpandTagCallback;
import app.group.callback.SelectContactsListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择联系人建群: the tag list of ContactSelectAdapter, where a person is chosen by IM user id and can
 * be chosen only when the exchange system knows the mobile (userIdMap).
 */
public class SelectContactsAdapter extends ContactSelectAdapter {

    public SelectContactsItemClickListener listener;

    public interface SelectContactsItemClickListener { }

    public SelectContactsAdapter(Context context, List<Contact> contacts) {
        super(context, contacts, new HashMap<Integer, Integer>());
    }

    /** The IM user id of the person in that row, or null. */
    public String userIdOf(int position) {
        SelectContactsActivity activity = ((SelectContactsListener) listener).activity;
        try {
            return activity.userIdMap.get(new JSONObject(contacts.get(position).getData()).optString("sjhm"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int stateOf(int position) {
        String userId = userIdOf(position);
        return userId == null ? -1 : ((SelectContactsListener) listener).activity.selectedIds.contains(userId) ? 1 : 0;
    }

    @Override
    public View.OnClickListener clickListenerOf(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectContactsActivity activity = ((SelectContactsListener) listener).activity;
                Contact contact = contacts.get(position);
                if (contact.isLabel()) {
                    if (contact.isExpand()) {
                        contact.setExpand(false);
                        for (int i = contacts.size() - 1; i >= 0; i--) {
                            if (!contacts.get(i).isLabel()) {
                                contacts.remove(i);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        activity.contactService.getContactsByTag(contact.getTag(), activity.appPrefs.getUserId(),
                                activity.appPrefs.getAccessToken(), new ExpandTagCallback(activity, contact.getTag()));
                    }
                    return;
                }
                String userId = userIdOf(position);
                if (userId == null) {
                    activity.showShortToast(activity.getResources().getString(R.string.indexTabActivity_contact_notInRCE));
                } else if (activity.selectedIds.remove(userId)) {
                    activity.selectedNames.remove(contact.getName());
                } else {
                    activity.selectedIds.add(userId);
                    activity.selectedNames.add(contact.getName());
                }
                notifyDataSetChanged();
                activity.tv_confirm.setText(activity.selectedIds.isEmpty() ? "完成" : "完成(" + activity.selectedIds.size() + ")");
            }
        };
    }
}

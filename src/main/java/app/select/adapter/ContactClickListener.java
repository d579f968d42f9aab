package app.select.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.adapter.group.SelectContacts2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.group.callback.DeptContactsCallback;
import app.group.callback.SelectContactsAdapterListener;

/**
 * Handles a tap on a row of the group contact list: a department opens its members, a person in
 * the exchange system toggles the row's checkbox.
 */
public class ContactClickListener implements View.OnClickListener {

    public final SelectContacts2Adapter adapter;
    public final ContactDTO contact;

    public ContactClickListener(SelectContacts2Adapter adapter, ContactDTO contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (adapter.listener != null) {
            SelectContacts2Activity activity = ((SelectContactsAdapterListener) adapter.listener).activity;
            if (contact.isDept()) {
                adapter.clear();
                activity.presenter.loadContacts(activity.activity, contact.getId(), new DeptContactsCallback(activity, contact));
            } else if (contact.isInRCE() && (contact.getMobile() == null || !contact.getMobile().equals(adapter.helper.getMobile()))) {
                // The checkbox's own listener records the selection; the creator joins anyway.
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_contact);
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }
}

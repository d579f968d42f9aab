package app.notice.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.notice.SelectNoticePeopleActivity;
import com.ixronix.jytusm.adapter.notice.SelectNoticePeopleAdapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.notice.callback.ContactLoadCallback;
import app.notice.callback.NoticePeopleSelectListener;

/**
 * Handles a tap on a row of the receiver list: a department opens its members, a person toggles
 * the row's checkbox.
 */
public class ContactSelectListener implements View.OnClickListener {

    public final SelectNoticePeopleAdapter adapter;
    public final ContactDTO contact;

    public ContactSelectListener(SelectNoticePeopleAdapter adapter, ContactDTO contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (adapter.listener != null) {
            SelectNoticePeopleActivity activity = ((NoticePeopleSelectListener) adapter.listener).activity;
            if (contact.isDept()) {
                // The checks of this level do not carry over to the department's level.
                adapter.checkedStates.clear();
                activity.deptPresenter.loadContacts(activity.activity, contact.getId(), new ContactLoadCallback(activity, contact));
            } else {
                // The checkbox's own listener records the selection.
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_contact);
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }
}

package app.select.adapter;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.adapter.group.SelectContacts2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.group.callback.SelectContactsAdapterListener;

/**
 * Adds the row's person to the new group's members when ticked and removes them when unticked,
 * then updates the count on the confirm button.
 */
public class SelectContacts2CheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SelectContacts2Adapter adapter;
    public final int position;

    public SelectContacts2CheckListener(SelectContacts2Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContactDTO contact = adapter.contacts.get(position);
        // Only people in the exchange system have an id to add.
        if (contact.isDept() || !contact.isInRCE() || adapter.listener == null) {
            return;
        }
        SelectContacts2Activity activity = ((SelectContactsAdapterListener) adapter.listener).activity;
        if (isChecked) {
            adapter.checkedStates.put(position, true);
            if (!adapter.selectedIds.contains(contact.getRceId())) {
                adapter.selectedIds.add(contact.getRceId());
                activity.selectedNames.add(contact.getName());
            }
        } else {
            adapter.checkedStates.remove(position);
            if (adapter.selectedIds.remove(contact.getRceId())) {
                activity.selectedNames.remove(contact.getName());
            }
        }
        if (adapter.selectedIds.size() > 0) {
            activity.tv_watch.setBackgroundColor(activity.getResources().getColor(R.color.mainColor));
            activity.tv_watch.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setBackgroundColor(activity.getResources().getColor(R.color.mainColor));
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setText(new StringBuilder("完成(").append(adapter.selectedIds.size()).append(")").toString());
        } else {
            activity.tv_watch.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
            activity.tv_watch.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
            activity.tv_confirm.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
            activity.tv_confirm.setText("完成");
        }
    }
}

package app.notice.adapter;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.notice.SelectNoticePeopleActivity;
import com.ixronix.jytusm.adapter.notice.SelectNoticePeopleAdapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.notice.callback.NoticePeopleSelectListener;

/**
 * Adds the row's person to the selected receivers when ticked and removes them when unticked,
 * then updates the count on the confirm button.
 */
public class SelectCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SelectNoticePeopleAdapter adapter;
    public final int position;

    public SelectCheckListener(SelectNoticePeopleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContactDTO contact = adapter.contacts.get(position);
        // Department rows have no checkbox to tick.
        if (contact.isDept() || adapter.listener == null) {
            return;
        }
        SelectNoticePeopleActivity activity = ((NoticePeopleSelectListener) adapter.listener).activity;
        if (isChecked) {
            adapter.checkedStates.put(position, true);
            adapter.selectedMobiles.add(contact.getMobile());
            activity.selectedNames.add(contact.getName());
        } else {
            adapter.checkedStates.remove(position);
            adapter.selectedMobiles.remove(contact.getMobile());
            activity.selectedNames.remove(contact.getName());
        }
        if (adapter.selectedMobiles.size() > 0) {
            activity.tv_watch.setBackgroundColor(activity.getResources().getColor(R.color.mainColor));
            activity.tv_watch.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setBackgroundColor(activity.getResources().getColor(R.color.mainColor));
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setText(new StringBuilder("完成(").append(adapter.selectedMobiles.size()).append(")").toString());
        } else {
            activity.tv_watch.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
            activity.tv_watch.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
            activity.tv_confirm.setBackgroundColor(activity.getResources().getColor(R.color.layoutGrayColor1));
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
            activity.tv_confirm.setText("完成");
        }
    }
}

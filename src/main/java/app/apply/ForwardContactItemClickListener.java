/*
 * Toggles the checkbox of a tapped contact row in the forward list, then refreshes the confirm
 * label from the adapter's checked ids.
 */
package app.apply;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.ForwardContactActivity;
import com.wizhe.jytusm.R;

/**
 * @Description: 选择转发联系人监听
 */

public class ForwardContactItemClickListener implements AdapterView.OnItemClickListener {

    public final ForwardContactActivity activity;

    public ForwardContactItemClickListener(ForwardContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checkbox is found inside the tapped row's view, so each tap flips only that row's
        // box.
        CheckBox cb_contact = (CheckBox) view.findViewById(R.id.cb_contact);
        if (!cb_contact.isChecked()) {
            cb_contact.setChecked(true);
        } else {
            cb_contact.setChecked(false);
        }
        // This reads the adapter's checkedIds, and the code assumes the checkbox listener has
        // already updated it. The count shown is that list's size, for example "确定(3)".
        activity.checkedItems = activity.adapter.checkedIds;
        // One or more selections switch the label to the error color with a count; none switches
        // it back to white text with no count.
        if (activity.checkedItems.size() > 0) {
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.errorColor));
            activity.tv_confirm.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm) + "(" + activity.checkedItems.size() + ")");
        } else {
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm));
        }
    }
}

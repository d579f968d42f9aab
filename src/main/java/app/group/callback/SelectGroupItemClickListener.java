/*
 * Toggles the checkbox of the tapped group row in SelectGroupActivity and updates the confirm
 * button to show how many groups are selected.
 */
package app.group.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.group.SelectGroupActivity;
import com.wizhe.jytusm.R;

public class SelectGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectGroupActivity activity;

    public SelectGroupItemClickListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_group);
        if (!checkBox.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // selectedGroups is pointed at the adapter's checkedItems rather than copied, so both
        // names refer to one collection.
        activity.selectedGroups = activity.groupAdapter.checkedItems;
        if (activity.selectedGroups.size() > 0) {
            // With a selection, the label reads the confirm text plus the count in errorColor, so
            // three groups give "...(3)"; with none, it shows plain text in whiteColor.
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.errorColor));
            activity.tv_confirm.setText(
                    activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm) +
                            "(" + activity.selectedGroups.size() + ")");
        } else {
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setText(
                    activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm));
        }
    }
}

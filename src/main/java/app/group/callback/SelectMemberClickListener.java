/*
 * Toggles a member's selection when a row of the select members list is tapped. It flips the row's
 * checkbox and keeps activity.selectedIds in step with it by member id. It then relabels the
 * operation view with the selection count, using the delete label in remove mode and the confirm
 * label in add mode.
 */
package app.group.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.group.SelectGroupMembersActivity;
import com.wizhe.jytusm.R;

public class SelectMemberClickListener implements AdapterView.OnItemClickListener {

    public final SelectGroupMembersActivity activity;

    public SelectMemberClickListener(SelectGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //添加模式下跳过 mute_status 为 2 的成员
        if (activity.operation.contains("add")) {
            // In add mode a member whose mute_status is "2" can't be selected, and the tap is
            // ignored before the checkbox or the id list changes.
            if (activity.members.get(position).get("mute_status").toString().equals("2")) {
                return;
            }
        }
        CheckBox cb_member = view.findViewById(R.id.cb_member);
        // The checkbox state before the tap decides the direction: unchecked adds the id, checked
        // removes it.
        boolean isClick = cb_member.isChecked();
        String member = activity.members.get(position).get("id").toString();
        if (!isClick) {
            cb_member.setChecked(true);
            activity.selectedIds.add(member);
        } else {
            cb_member.setChecked(false);
            activity.selectedIds.remove(member);
        }
        // E.g. two members selected in remove mode shows the delete label plus "(2)" in the error
        // color, and dropping to zero restores the plain label in white.
        if (activity.selectedIds.size() > 0) {  //选择
            activity.tv_operation.setTextColor(activity.getResources().getColor(R.color.errorColor));
            // An operation containing neither "add" nor "remove" only changes the text color.
            if (activity.operation.contains("remove"))
                activity.tv_operation.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_delete) + "(" + activity.selectedIds.size() + ")");
            else if (activity.operation.contains("add"))
                activity.tv_operation.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm) + "(" + activity.selectedIds.size() + ")");
        } else {
            activity.tv_operation.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            if (activity.operation.contains("remove"))
                activity.tv_operation.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_delete));
            else if (activity.operation.contains("add"))
                activity.tv_operation.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm));
        }
    }
}

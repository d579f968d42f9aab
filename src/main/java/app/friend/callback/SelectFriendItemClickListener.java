/*
 * Toggles a friend's checkbox when that row of the selection list is tapped, then updates the
 * confirm button to show how many friends are selected.
 */
package app.friend.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ixronix.jytusm.activity.friend.SelectFriendActivity;
import com.wizhe.jytusm.R;

/**
 * 好友列表条目监听器
 */
public class SelectFriendItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectFriendActivity activity;

    public SelectFriendItemClickListener(SelectFriendActivity a){
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_friend);
        if (!checkBox.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // This assigns the adapter's checkedIds object itself, so selectedFriends follows later
        // changes to it. The count below includes this tap only if setChecked has already updated
        // that set.
        activity.selectedFriends = activity.adapter.checkedIds;
        if (activity.selectedFriends.size() > 0) {
            // With selections, the confirm text is the label plus the count in the error color;
            // three picks, for example, give label(3). With none, it is the bare label in white.
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.errorColor));
            activity.tv_confirm.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm) + "(" + activity.selectedFriends.size() + ")");
        } else {
            activity.tv_confirm.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_confirm.setText(activity.getResources().getString(R.string.SelectGroupMembersActivity_confirm));
        }
    }
}

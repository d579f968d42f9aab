/*
 * Forwards a switch change on GroupSettingActivity to GroupSettingActivity.setConversationTop. It
 * passes true when the switch becomes checked and false when it is cleared.
 */
package app.group.callback;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;

public class GroupSettingOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupSettingActivity activity;

    public GroupSettingOptionListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            GroupSettingActivity.setConversationTop(activity, true);
        } else {
            GroupSettingActivity.setConversationTop(activity, false);
        }
    }
}

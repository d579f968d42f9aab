/*
 * Forwards a switch change on GroupSettingActivity to setNotifyEnabled with the value inverted: a
 * checked switch passes false and a cleared one passes true. Swapping the branches would flip the
 * meaning of the switch.
 */
package app.group.callback;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;

public class GroupSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupSettingActivity activity;

    public GroupSettingSwitchListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            GroupSettingActivity.setNotifyEnabled(activity, false);
        } else {
            GroupSettingActivity.setNotifyEnabled(activity, true);
        }
    }
}

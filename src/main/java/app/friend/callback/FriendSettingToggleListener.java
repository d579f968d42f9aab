/*
 * Passes switch changes to FriendSettingActivity.setNotifyStatus with the flag inverted: checking
 * the switch passes false and unchecking it passes true.
 */
package app.friend.callback;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;

public class FriendSettingToggleListener implements
        CompoundButton.OnCheckedChangeListener {

    private final FriendSettingActivity activity;

    public FriendSettingToggleListener(FriendSettingActivity a){
        this.activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            FriendSettingActivity.setNotifyStatus(activity, false);
        }else{
            FriendSettingActivity.setNotifyStatus(activity, true);
        }
    }
}

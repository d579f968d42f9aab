/*
 * Passes the switch's new checked state to FriendSettingActivity.setTopStatus on every change,
 * including changes made by calling setChecked.
 */
package app.friend.callback;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;

public class FriendSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final FriendSettingActivity activity;

    public FriendSettingSwitchListener(FriendSettingActivity a){
        this.activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked pins the conversation to the top; unchecked unpins it.
        if (isChecked){
            // Both branches pass the same value as isChecked, so the two calls differ only in that
            // flag.
            FriendSettingActivity.setTopStatus(activity, true);
        }else{
            FriendSettingActivity.setTopStatus(activity, false);
        }
    }
}

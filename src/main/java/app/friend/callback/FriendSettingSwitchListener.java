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
        // Checked maps straight to no-disturb on; compare with the inverted toggle listener.
        if (isChecked){
            FriendSettingActivity.setNoDisturbing(activity, true);
        }else{
            FriendSettingActivity.setNoDisturbing(activity, false);
        }
    }
}

/*
 * Turns the allow-all-invite switch into an invite-member value for the manage group screen
 * through its static setInviteMember: checked sends 7 and unchecked sends 1.
 */
package app.group.callback;

import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.group.ManageGroupActivity;

public class ManageGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ManageGroupActivity activity;

    public ManageGroupCheckListener(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // These are the same two values ManageGroupRequestCallback reads back to set the switch.
        if (isChecked) {
            ManageGroupActivity.setInviteMember(activity, 7);
        } else {
            ManageGroupActivity.setInviteMember(activity, 1);
        }
    }
}

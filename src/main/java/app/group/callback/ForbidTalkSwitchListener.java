/*
 * Reacts to the all-mute switch. Turning it on shows the white-list row and sends status 1 through
 * ForbidTalkActivity.setAllMuteStatus; turning it off hides the row and sends status 0.
 */
package app.group.callback;

import android.view.View;
import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.group.ForbidTalkActivity;

public class ForbidTalkSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ForbidTalkActivity activity;

    public ForbidTalkSwitchListener(ForbidTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.ll_whiteList.setVisibility(View.VISIBLE);
            ForbidTalkActivity.setAllMuteStatus(activity, 1);

        } else {
            // INVISIBLE hides the row but keeps its layout space, unlike GONE.
            activity.ll_whiteList.setVisibility(View.INVISIBLE);
            ForbidTalkActivity.setAllMuteStatus(activity, 0);

        }
    }
}

/*
 * Counts down in a popup and then finishes the meeting activity. Each run updates the popup text
 * and re-posts itself through the activity's meetingModule one second later, until the count runs
 * out.
 */
package meeting.ui.controller;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.GlobalPopupView;

/**
 * 倒计时任务
 */
public class CountdownTask implements Runnable {
    public final int messageResId;
    public final GlobalPopupView popupView;
    public final MobileMeetingActivity activity;
    public int elapsed;

    public CountdownTask(MobileMeetingActivity activity, int messageResId, GlobalPopupView popupView) {
        this.activity = activity;
        this.messageResId = messageResId;
        this.popupView = popupView;
    }

    @Override
    public void run() {
        // With elapsed starting at 0, runs show 5, 4, 3, 2 and 1. The sixth run sees 0, removes
        // itself from the queue and finishes the activity.
        int remaining = 5 - elapsed;
        if (remaining <= 0) {
            activity.meetingModule.removeCallbacks(this);
            activity.finish();
            return;
        }

        ++elapsed;
        String text = String.format(activity.getResources().getString(messageResId), String.valueOf(remaining));
        popupView.setContentText(text);

        activity.meetingModule.postDelayed(this, 1000);
    }
}

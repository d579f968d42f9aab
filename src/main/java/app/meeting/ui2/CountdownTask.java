/*
 * Counts a sign-in deadline down on a MeetingSignInView: each run posts one tick to the view's UI
 * thread, which shows the seconds left in the timer and, until the user has signed in, on the
 * button.
 */
package app.meeting.ui2;

import com.bravodex.meetingui.widget.MeetingSignInView;
import com.drabefen.fastmeetingcloud.R;

public class CountdownTask implements Runnable {

    public final MeetingSignInView signInView;
    public final long durationSeconds;
    public long elapsedSeconds;

    public CountdownTask(MeetingSignInView signInView, long durationSeconds) {
        this.signInView = signInView;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void run() {
        signInView.post(new Runnable() {
            @Override
            public void run() {
                // Remaining is read before the increment. With durationSeconds 2, the runs show 2,
                // 1 and 0, and the fourth run, at -1, stops the scheduler and dismisses the view.
                long remaining = durationSeconds - elapsedSeconds;
                elapsedSeconds += 1;

                if (remaining < 0) {
                    signInView.scheduler.shutdown();
                    signInView.stopAndDismiss();
                } else {
                    signInView.timeView.setText(remaining + "s");
                    if (!signInView.signedIn) {
                        signInView.signInButton.setText(signInView.context.getString(R.string.hst_sign_in, remaining + "s"));
                    }
                }
            }
        });
    }
}

package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the dialog's timer: a timer ended by a new show starts again, one that ran out dismisses the
 * dialog.
 */
public class TimerListener extends AnimatorListenerAdapter {

    public final ActionDialog dialog;

    public TimerListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (dialog.restartPending) {
            dialog.restartPending = false;
            animation.start();
        } else {
            dialog.dismiss();
        }
    }
}

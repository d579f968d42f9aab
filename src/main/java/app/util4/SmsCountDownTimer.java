package app.util4;

import android.os.CountDownTimer;

/**
 * Counts down the wait before another SMS code may be requested and reports each tick and the end
 * to its listener.
 */
public class SmsCountDownTimer extends CountDownTimer {
    public final SmsTickListener listener;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, SmsTickListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface SmsTickListener {
        default void onTick(long millisUntilFinished) {
        }

        default void onFinish() {
        }
    }
}

package app.apply;

import app.net.ResponseCallback;
import app.util4.SmsCountDownTimer;

/**
 * Holds an SMS listener for the countdown timer interface.
 */
public class LoginCallbackAdapter implements SmsCountDownTimer.SmsTickListener {
    public final ResponseCallback.StringCallback listener;

    public LoginCallbackAdapter(ResponseCallback.StringCallback listener) {
        this.listener = listener;
    }
}

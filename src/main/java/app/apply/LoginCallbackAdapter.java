/*
 * Forwards each countdown tick and the final finish from SmsCountDownTimer to a
 * LoginActivity.SmsListener, unchanged.
 */
package app.apply;

import com.ixronix.jytusm.activity.LoginActivity;

import app.util4.SmsCountDownTimer;

public class LoginCallbackAdapter implements SmsCountDownTimer.SmsTickListener {
    public final LoginActivity.SmsListener listener;

    public LoginCallbackAdapter(LoginActivity.SmsListener listener) {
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
}

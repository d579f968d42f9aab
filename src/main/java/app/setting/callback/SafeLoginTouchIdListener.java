/*
 * When fingerprint verification is cancelled, turns the Touch ID switch back off and then stops
 * fingerprint listening. The switch therefore does not stay on after an abandoned verification.
 */
package app.setting.callback;

import android.view.View;

import app.ui.dialog.FingerprintVerifyDialog;

import com.ixronix.jytusm.activity.setting.SafeLoginActivity;

public class SafeLoginTouchIdListener implements FingerprintVerifyDialog.CancelCallback {
    public final SafeLoginActivity activity;

    public SafeLoginTouchIdListener(SafeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {
        activity.sw_isUseTouchId.setChecked(false);
        activity.fingerprintManager.stopListening();
    }
}

/*
 * Stops the safe login screen's fingerprint listening when the tip dialog's button is pressed; no
 * setting or switch is changed.
 */
package app.setting.callback;

import android.view.View;

import app.ui.dialog.CommonTipDialog;

import com.ixronix.jytusm.activity.setting.SafeLoginActivity;

public class SafeLoginClickListener implements CommonTipDialog.ButtonClickListener {
    public final SafeLoginActivity activity;

    public SafeLoginClickListener(SafeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        activity.fingerprintManager.stopListening();
    }
}

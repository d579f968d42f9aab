/*
 * When the dialog's button is pressed, turns off the stored use-fingerprint setting and then stops
 * the activity's fingerprint listening. Cancelling therefore both disables the feature and ends
 * the current scan.
 */
package app.setting.callback;

import android.view.View;

import app.ui.dialog.CommonTipDialog;

import com.ixronix.jytusm.activity.setting.FingerprintActivity;

public class FingerprintCancelListener implements CommonTipDialog.ButtonClickListener {
    public final FingerprintActivity activity;

    public FingerprintCancelListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        FingerprintActivity.getAppPrefs(activity).setUseFingerprint(false);
        activity.fingerprintHelper.stopListening();
    }
}

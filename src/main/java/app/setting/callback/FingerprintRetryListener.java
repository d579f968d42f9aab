/*
 * Stops fingerprint listening when the dialog button is pressed. Unlike the cancel listener, it
 * leaves the use-fingerprint setting unchanged.
 */
package app.setting.callback;

import android.view.View;

import app.ui.dialog.CommonTipDialog;

import com.ixronix.jytusm.activity.setting.FingerprintActivity;

public class FingerprintRetryListener implements CommonTipDialog.ButtonClickListener {
    public final FingerprintActivity activity;

    public FingerprintRetryListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        activity.fingerprintHelper.stopListening();
    }
}

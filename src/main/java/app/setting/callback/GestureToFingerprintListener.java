/*
 * Switches from gesture unlock to fingerprint setup. It starts FingerprintActivity and then
 * finishes the gesture screen, so that screen does not stay beneath the new one on the back stack.
 */
package app.setting.callback;

import android.content.Intent;

import app.ui.dialog.DialogParams;
import app.prompt.listener.ConfirmListener;

import com.ixronix.jytusm.activity.setting.FingerprintActivity;

public class GestureToFingerprintListener implements ConfirmListener {
    public final GestureUnlockListener host;

    public GestureToFingerprintListener(GestureUnlockListener host) {
        this.host = host;
    }

    @Override
    public void onConfirm(DialogParams params) {
        host.activity.startActivity(new Intent(host.activity.activity, FingerprintActivity.class));
        host.activity.finish();
    }
}

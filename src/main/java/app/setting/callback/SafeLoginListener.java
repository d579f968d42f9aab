/*
 * Holds the safe login activity for the tip dialog's callback interface; this class declares no
 * callback methods.
 */
package app.setting.callback;

import app.ui.dialog.CommonTipDialog;

import com.ixronix.jytusm.activity.setting.SafeLoginActivity;

public class SafeLoginListener implements CommonTipDialog.DialogCallback {
    public final SafeLoginActivity activity;

    public SafeLoginListener(SafeLoginActivity activity) {
        this.activity = activity;
    }
}

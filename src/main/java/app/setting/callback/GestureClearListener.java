/*
 * Confirms clearing the gesture lock: it dismisses the gesture dialog, records isGestureCleared as
 * true, logs out of the RongIM client and opens the login screen. Cancel and neutral do nothing.
 */
package app.setting.callback;

import android.content.Intent;
import android.content.SharedPreferences;

import app.chat.ui.ToastDialog;

import com.ixronix.jytusm.activity.LoginActivity;
import com.ixronix.jytusm.activity.setting.GestureUnlockActivity;

import io.rong.imkit.RongIM;

public class GestureClearListener implements ToastDialog.ToastDialogCallback {
    public final GestureUnlockListener host;

    public GestureClearListener(GestureUnlockListener host) {
        this.host = host;
    }

    @Override
    public void onSubmit() {
        GestureUnlockActivity.getGestureDialog(host.activity).dismiss();
        SharedPreferences.Editor editor = host.activity.appPrefs.prefs.edit();
        editor.putBoolean("isGestureCleared", true);
        // commit writes synchronously, so the flag is stored before logout and before the login
        // screen starts.
        editor.commit();
        RongIM.getInstance().logout();
        host.activity.startActivity(new Intent(host.activity.activity, LoginActivity.class));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNeutral() {

    }
}

/*
 * On confirm, dismisses the confirm dialog, logs out of the RongIM client and starts the login
 * screen. Like the other gesture listeners, it reaches the gesture screen through
 * GestureUnlockListener's activity field.
 */
package app.setting.callback;

import android.content.Intent;

import app.ui.dialog.DialogParams;
import app.prompt.listener.ConfirmListener;

import com.ixronix.jytusm.activity.LoginActivity;
import com.ixronix.jytusm.activity.setting.GestureUnlockActivity;

import io.rong.imkit.RongIM;

public class GestureLogoutListener implements ConfirmListener {
    public final GestureUnlockListener host;

    public GestureLogoutListener(GestureUnlockListener host) {
        this.host = host;
    }

    @Override
    public void onConfirm(DialogParams params) {
        GestureUnlockActivity.getConfirmDialog(host.activity).dismiss();
        RongIM.getInstance().logout();
        host.activity.startActivity(new Intent(host.activity.activity, LoginActivity.class));
    }
}

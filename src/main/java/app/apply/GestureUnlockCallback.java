/*
 * Dialog callback whose submit action opens the gesture-unlock screen; the neutral and cancel
 * actions do nothing.
 */
package app.apply;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.setting.GestureUnlockActivity;

import app.chat.ui.AppConfig;
import app.chat.ui.ToastDialog;

public class GestureUnlockCallback implements ToastDialog.ToastDialogCallback {
    public final IndexTabActivity activity;

    public GestureUnlockCallback(IndexTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onSubmit() {
        // AppConfig is initialised with the application context, not the activity itself, before
        // GestureUnlockActivity.start runs with argument 1.
        AppConfig.getInstance().init(this.activity.activity.getApplicationContext());
        AppConfig ai = AppConfig.getInstance();
        GestureUnlockActivity.start(this.activity.activity, 1);
    }

    @Override
    public void onCancel() {
    }
}

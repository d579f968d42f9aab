/*
 * Handles exit confirmation. It dismisses the themed dialog first and then finishes the tab
 * activity, so the dialog is closed before its owning activity goes away.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.IndexTabActivity;

import app.chat.ui.ThemedDialog;

public class ExitDialogListener implements View.OnClickListener {
    public final IndexTabActivity activity;
    public final ThemedDialog dialog;

    public ExitDialogListener(IndexTabActivity indexTabActivity, ThemedDialog themedDialog) {
        this.activity=indexTabActivity;
        this.dialog=themedDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Handles logout confirmation. It closes the themed dialog and then runs IndexTabActivity.logout
 * for the activity, so the dialog is gone before logout starts.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.IndexTabActivity;

import app.chat.ui.ThemedDialog;

public class LogoutDialogListener implements View.OnClickListener {
    public final IndexTabActivity activity;
    public final ThemedDialog dialog;

    public LogoutDialogListener(IndexTabActivity indexTabActivity, ThemedDialog themedDialog) {
         this.activity=indexTabActivity;
         this.dialog=themedDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        IndexTabActivity.logout(this.activity);
    }
}

/*
 * Closes the activity's unbind dialog when the clicked view is tapped, reading the dialog from the
 * activity at click time rather than keeping its own reference.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.UserInfoActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public DismissDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unbindDialog.dismiss();
    }
}

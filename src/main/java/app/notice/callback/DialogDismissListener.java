/*
 * Click listener that dismisses the given dialog; the activity passed to the constructor is
 * neither stored nor used.
 */
package app.notice.callback;

import android.app.AlertDialog;
import android.view.View;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(ReceivedNoticeContentActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

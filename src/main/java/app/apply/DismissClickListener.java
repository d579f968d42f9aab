/*
 * Click listener that closes the AlertDialog given at construction whenever its view is clicked;
 * only the dialog is stored.
 */
package app.apply;

import android.app.AlertDialog;
import android.view.View;

import com.ixronix.jytusm.activity.IndexTabActivity;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(IndexTabActivity activity,
                                AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/* Stand-in for the Hikvision face SDK's SingleFaceDialog (hik.common.ebg.fcphone, not served by any
 * registry): the one progress dialog shown while a photo is checked. */
package hik.common.ebg.fcphone.views.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public final class SingleFaceDialog {

    private static SingleFaceDialog instance;
    private ProgressDialog dialog;

    public static synchronized SingleFaceDialog getInstance() {
        if (instance == null) {
            instance = new SingleFaceDialog();
        }
        return instance;
    }

    public void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}

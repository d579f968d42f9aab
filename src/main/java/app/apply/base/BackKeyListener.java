/*
 * A key listener that consumes back-key events with no repeat count, so back does not close the
 * dialog; every other key and every repeated back event is passed on.
 */
package app.apply.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener(UpdateCheckCallback updateCheckCallback) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}

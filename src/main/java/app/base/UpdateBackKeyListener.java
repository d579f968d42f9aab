/*
 * Same back-key handling as BackKeyListener: it consumes back events with repeat count 0, so back
 * does not close the dialog, and returns false for anything else.
 */
package app.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

// @formatter:off
/**
 * 返回键监听器
 */
public class UpdateBackKeyListener
        implements DialogInterface.OnKeyListener
{

    public UpdateBackKeyListener(VersionCheckCallback host)
    {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean pressed = (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);

        return pressed;
    }

}

/*
 * Dialog key listener that returns true for back-key events with repeat count 0, consuming them so
 * back does not close the dialog, and returns false otherwise.
 */
package app.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.net.ResponseCallback;

/**
 * 返回键监听器
 */
public class BackKeyListener
        implements DialogInterface.OnKeyListener
{

    public BackKeyListener(ResponseCallback.StringCallback callback)
    {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean pressed = (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);

        return pressed;
    }

}

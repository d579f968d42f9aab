/*
 * Holds the gesture unlock activity. The clear, logout and to-fingerprint listeners reach that
 * activity through this object's activity field.
 */
package app.setting.callback;

import app.gesture.ui.GestureUnlockCallback;

import com.ixronix.jytusm.activity.setting.GestureUnlockActivity;

public class GestureUnlockListener implements GestureUnlockCallback {
    public final GestureUnlockActivity activity;

    public GestureUnlockListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }
}

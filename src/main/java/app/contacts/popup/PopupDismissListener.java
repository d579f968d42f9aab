/*
 * Runs whenever the PopupWindow closes and resets the controller's view and WindowManager
 * references. The next show therefore needs setContentView2 again. The dismiss callback fires once
 * and is then dropped.
 */
package app.contacts.popup;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * 弹窗对象
     */
    public final PopupController popup;

    public PopupDismissListener(final PopupController popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        this.popup.pendingView = null;
        this.popup.contentView = null;
        this.popup.windowParams = null;
        this.popup.windowManager = null;
        // Cleared after the call, so a callback set for one dismissal does not fire on a later
        // one.
        if (this.popup.dismissCallback != null) {
            this.popup.dismissCallback.onDismissed();
            this.popup.dismissCallback = null;
        }
    }
}

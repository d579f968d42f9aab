/*
 * Base holder for a meeting UI piece whose subclasses create and assign view. dismiss does nothing
 * without a correlation listener; otherwise it casts the listener to PopupController and dismisses
 * that popup.
 */
package app.meeting.ui;

import android.content.Context;
import android.view.View;

import app.contacts.popup.PopupController;
import f.j.b.whiteboard.PopupWindowOwner;

public abstract class BaseMeetingView<T extends View> {

    public Context context;

    public PopupWindowOwner.PopupWindowCorrelationListener listener;

    public T view;

    public BaseMeetingView(Context context) {
        this.context = context;
    }

    public BaseMeetingView(Context context, PopupWindowOwner.PopupWindowCorrelationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void dismiss() {
        if (this.listener == null) {
            return;
        }
        ((PopupController) this.listener).dismiss();
    }
}

/*
 * Dismisses the owning PopupController when its root layout is clicked, but only while
 * dismissOnTouchOutside is true at the time of the click.
 */
package app.contacts.popup;

import android.view.View;

public class PopupClickListener implements View.OnClickListener {
    /**
     * 弹窗对象
     */
    public final PopupController popup;

    public PopupClickListener(final PopupController popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View view) {
        // The flag is read on every click, so changing it later takes effect here. The window's
        // outside-touch setting, by contrast, is fixed in the constructor.
        if (this.popup.dismissOnTouchOutside) {
            this.popup.dismiss();
        }
    }
}

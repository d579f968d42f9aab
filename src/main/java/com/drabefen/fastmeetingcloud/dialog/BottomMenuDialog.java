/*
 * Base for menus anchored at the bottom centre. Before showing, it sizes the window by
 * orientation: full width in landscape and the menu_width dimension otherwise, with the height
 * wrapping the content.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drabefen.fastmeetingcloud.R;

public abstract class BottomMenuDialog extends RemovableDialog {
    public BottomMenuDialog(Context context) {
        super(context);
    }

    public void show(boolean isLandscape) {
        updateLayoutByOrientation(isLandscape);
        show();
    }

    public void updateLayoutByOrientation(boolean isLandscape) {
        Window window = getWindow();
        // With no window there is nothing to resize; show(boolean) still calls show.
        if (window == null) {
            return;
        }

        Context context = getContext();
        int width = isLandscape ? WindowManager.LayoutParams.MATCH_PARENT :
                context.getResources().getDimensionPixelOffset(R.dimen.menu_width);
        int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        window.setGravity(gravity);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

/*
 * When the static keyboardShown flag is set, a touch hides the owner's keyboard view, clears the
 * flag and swaps the toggle icon.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.view.MotionEvent;
import android.view.View;

import com.ixronix.wzlib.wzcontact.DrawableIds;

class HideOnTouchListener implements View.OnTouchListener {
    final T9 owner;

    HideOnTouchListener(T9 t9)
    {
        this.owner = t9;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // The flag is static, so every owner instance shares its state. The touch is consumed only
        // when it hid the keyboard; otherwise false lets it pass on.
        if (T9.keyboardShown)
        {
            this.owner.keyboardView.setVisibility(View.GONE);
            T9.keyboardShown = false;
            this.owner.keyboardToggle.setImageResource(DrawableIds.keyboardHidden);
            return true;
        }
        return false;
    }
}

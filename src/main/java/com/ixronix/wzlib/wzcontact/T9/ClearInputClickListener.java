/*
 * Long-pressing the attached view empties the owner's input text, and returning false leaves the
 * long click unconsumed.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.view.View;

class ClearInputClickListener implements View.OnLongClickListener {
    final T9 owner;

    ClearInputClickListener(T9 t9)
    {
        this.owner = t9;
    }

    @Override
    public boolean onLongClick(View view)
    {
        owner.inputText.setText("");
        return false;
    }
}

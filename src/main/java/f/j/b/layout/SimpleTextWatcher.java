/*
 * TextWatcher base whose subclasses handle only onEditableChanged. beforeTextChanged stores the
 * old length first, so deleting a character from "abc" gives lastLength 3 against a new length of
 * 2.
 */
package f.j.b.layout;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    public int lastLength = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onEditableChanged(s);
    }

    public abstract void onEditableChanged(Editable s);
}

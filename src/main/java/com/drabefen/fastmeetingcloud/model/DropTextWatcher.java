/*
 * Rejects edits to an EditText by restoring the previous text whenever a pluggable check flags the
 * new content; by default that check rejects text containing emoji. beforeTextChanged snapshots
 * the text into strBefore, then onTextChanged asks the TextDropCallback and, on rejection, writes
 * the snapshot back.
 */
package com.drabefen.fastmeetingcloud.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.drabefen.manager.util.StringUtils;

public class DropTextWatcher implements TextWatcher {

    public String strBefore;

    public EditText ownEditText;
    public TextDropCallback textDropCallback;

    public DropTextWatcher(EditText ownEditText) {
        setEditTextAndDropCallback(ownEditText, new DropEmoji());
    }

    public DropTextWatcher(EditText ownEditText, TextDropCallback textDropCallback) {
        setEditTextAndDropCallback(ownEditText, textDropCallback);
    }

    private void setEditTextAndDropCallback(EditText editText, TextDropCallback textDropCallback) {
        this.ownEditText = editText;
        this.textDropCallback = textDropCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        strBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If either field is null, every edit is accepted.
        if (ownEditText != null && textDropCallback != null) {
            if (textDropCallback.isTextDrop(s)) {
                // Revert to the text before the change and put the cursor back
                ownEditText.setText(strBefore);
                // start never exceeds the old text's length, so the cursor lands where the
                // rejected edit began.
                ownEditText.setSelection(start);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public static final class DropEmoji implements TextDropCallback {

        @Override
        public boolean isTextDrop(CharSequence s) {
            // The whole field text is checked, not only the inserted part.
            return StringUtils.containsEmoji(s.toString());
        }
    }

    public interface TextDropCallback {
        /**
         * Return true to reject the full current text.
         */
        boolean isTextDrop(CharSequence s);
    }

}

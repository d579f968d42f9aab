package com.ixronix.friendcircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the post text and applies emojiHelper.stripLastEmoji after insertions.
 */
class CharLimitTextWatcher implements TextWatcher {
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;
    final UploadFriendCircleActivity activity;
    int previousLength;
    int previousCursor;

    CharLimitTextWatcher(UploadFriendCircleActivity activity) {
        this.activity = activity;
        this.previousLength = 0;
        this.previousCursor = 0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Saves length and cursor before the edit so afterTextChanged can tell growth and restore the
     * cursor.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = s;
        this.previousLength = s.length();
        this.previousCursor = activity.inputEdit.getSelectionStart();
    }

    public void afterTextChanged(Editable s) {
        this.selectionStart = activity.inputEdit.getSelectionStart();
        this.selectionEnd = activity.inputEdit.getSelectionEnd();

        // The check uses previousText, the same CharSequence passed in, so it sees the edited
        // text. Over 500 characters, the excess characters before the cursor are deleted.
        if (this.previousText.length() > 500) {
            Toast.makeText(activity.context, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            int excess = this.previousText.length() - 500;
            // Near the start, any part of the excess not before the cursor is taken after it.
            int deleteStart = Math.max(0, this.selectionStart - excess);
            s.delete(deleteStart, Math.max(this.selectionEnd, deleteStart + excess));
            int tempSelection = deleteStart;
            // setText re-enters this watcher, so these calls run recursively until neither
            // condition holds.
            activity.inputEdit.setText(s);
            activity.inputEdit.setSelection(tempSelection);
        }

        System.out.println(s.toString());
        // Any net growth, including plain typing, shows the emoji labels as pictures, and the
        // cursor returns to its position before the edit.
        if (this.previousLength < s.toString().length()) {
            activity.inputEdit.setText(activity.emojiHelper.toEmojiSpannable(s.toString()));
            activity.inputEdit.setSelection(this.previousCursor);
        }
    }
}

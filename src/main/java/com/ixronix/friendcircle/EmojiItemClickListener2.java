/*
 * Inserts the emoji label for the tapped grid cell into the post text at the cursor, then moves
 * the cursor.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.config.AppConstants;

class EmojiItemClickListener2 implements AdapterView.OnItemClickListener {
    final UploadFriendCircleActivity activity;

    EmojiItemClickListener2(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String content;
        int cursor = activity.inputEdit.getSelectionStart();
        String originalText = activity.inputEdit.getText().toString();
        // The empty-text and cursor-at-either-end branches give the same result the general
        // substring split would.
        if (originalText.equals("")) {
            originalText = AppConstants.emojiLabels[position];
        } else {
            if (cursor == 0) {
                originalText = AppConstants.emojiLabels[position] + originalText;
            } else if (cursor == originalText.length()) {
                originalText = originalText + AppConstants.emojiLabels[position];
            } else {
                originalText = originalText.substring(0, cursor) + AppConstants.emojiLabels[position] + originalText.substring(cursor,
                        originalText.length());
            }
        }
        content = originalText;
        activity.inputEdit.setText(content);
        // The cursor lands just after the first ] at or after the old cursor. Inserting a label
        // ending in ] at cursor 1 of ab puts the cursor right after that label. If no ] follows,
        // indexOf gives -1 and the cursor goes to 0.
        activity.inputEdit.setSelection(content.indexOf("]", cursor) + 1);
    }
}

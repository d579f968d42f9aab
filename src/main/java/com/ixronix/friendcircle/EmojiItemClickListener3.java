/*
 * Inserts the tapped emoji label into the comment input at the cursor and moves the cursor past
 * it.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.config.AppConstants;

class EmojiItemClickListener3 implements AdapterView.OnItemClickListener {

    final FriendCircleContentActivity activity;

    EmojiItemClickListener3(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = activity.commentInput.getSelectionStart();
        String str = "";
        String temp = activity.commentInput.getText().toString();
        // Each branch comes to header + label + foot. For example, text "ab" with the cursor at 1
        // and label L gives "a" + L + "b".
        if (temp.equals("")) {
            str = AppConstants.emojiLabels[position];
        } else {
            if (index == 0) {
                str = AppConstants.emojiLabels[position] + temp;
            } else {
                if (index == temp.length()) {
                    str = temp + AppConstants.emojiLabels[position];
                } else {
                    String header = temp.substring(0, index);
                    String foot = temp.substring(index, temp.length());
                    str = header + AppConstants.emojiLabels[position] + foot;
                }
            }
        }
        activity.commentInput.setText(str);
        // The cursor moves just after the first "]" at or after the old cursor index. If there is
        // none, indexOf gives -1 and the cursor goes to 0.
        activity.commentInput.setSelection(str.indexOf("]",index)+1);
    }

}

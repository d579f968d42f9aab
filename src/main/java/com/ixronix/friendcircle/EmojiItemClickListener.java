/*
 * Inserts the emoji label for the tapped grid position into the reply input at the cursor,
 * rewrites the input and moves the cursor past the label.
 */
package com.ixronix.friendcircle;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.config.AppConstants;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final FriendCircleContentReplyActivity activity;
    EmojiItemClickListener(FriendCircleContentReplyActivity activity){this.activity=activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index=activity.commentEdit.getSelectionStart();//获取光标所在位置

        Editable editable= activity.commentEdit.getText();
        String content=editable.toString();

        // 在光标位置插入表情标签
        if(content.equals("")){
            content= AppConstants.emojiLabels[position];
        }else{
            // The three branches give the same result as splitting at index; for "abc" with the
            // cursor at 1 the text becomes "a", the label, then "bc".
            if(index==0) content= AppConstants.emojiLabels[position]+content;
            else if(index== content.length()) content= content+ AppConstants.emojiLabels[position];
            else{
                String before= content.substring(0, index);
                String after= content.substring(index, content.length());
                content=before+ AppConstants.emojiLabels[position]+after;
            }
        }

        // content is a String, so the input is set without the spans it held before.
        activity.commentEdit.setText(content);
        // Searching from index finds the first ']' at or after the insertion point; if there is
        // none, indexOf gives -1 and the cursor goes to 0.
        int nextCursor=content.indexOf("]", index)+1;
        // 光标移到插入标签的"]"之后
        activity.commentEdit.setSelection(nextCursor);
    }
}

/*
 * Keeps the reply input under 500 characters and re-parses it into emoji spans. beforeTextChanged
 * records the text, its length and the cursor. afterTextChanged uses these to trim excess input
 * and, when the text grew, to set the parsed text and put the cursor back.
 */
package com.ixronix.friendcircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CommentTextWatcher implements TextWatcher {
    int lengthBefore;
    int cursorBefore;

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final FriendCircleContentReplyActivity activity;
    CommentTextWatcher(FriendCircleContentReplyActivity activity)
    {
        this.activity=activity;
        lengthBefore=0;
        cursorBefore=0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Kept so afterTextChanged can compare lengths and restore the cursor from before this
        // edit.
        lastText=s;
        lengthBefore=s.length();
        cursorBefore= activity.commentEdit.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Over 500 characters, the excess characters just before the cursor are deleted and the cursor
     * is put where they were.
     */
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart= activity.commentEdit.getSelectionStart();
        selectionEnd= activity.commentEdit.getSelectionEnd();
        if(lastText.length() > 500){
            Toast.makeText(activity.context,"你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            // 删除超出限制的输入; near the start, any part of the excess not before the cursor is taken after it
            int excess=lastText.length()-500;
            // With 503 characters and the cursor at 10, excess is 3 and characters 7 to 9 are
            // removed, leaving the cursor at 7; with the cursor at 1, characters 0 to 2 go.
            int deleteStart=Math.max(0, selectionStart-excess);
            s.delete(deleteStart, Math.max(selectionEnd, deleteStart+excess));
            int tempSelection=deleteStart;
            activity.commentEdit.setText(s);
            activity.commentEdit.setSelection(tempSelection);
        }
        System.out.println(s.toString());
        if(lengthBefore<s.toString().length()){
            CharSequence charSequence=activity.textParser.toEmojiSpannable(s.toString());
            // 重新设置解析后的文本，并恢复光标位置
            activity.commentEdit.setText(charSequence);
            activity.commentEdit.setSelection(cursorBefore);
        }
    }
}

package com.ixronix.friendcircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Keeps the comment input at 500 characters and re-renders emoji spans whenever the text grows.
 * beforeTextChanged records the text, its length and the cursor before each edit, and
 * afterTextChanged compares against those values.
 */
class InputLimitWatcher implements TextWatcher {
	final FriendCircleContentActivity owner;
	InputLimitWatcher(FriendCircleContentActivity activity){
		owner = activity;
		this.lastLength = 0;
		this.cursorBefore = 0;
	}
	private CharSequence previousText;		//记录上一次输入的值
	private int selectionStart;
	private int selectionEnd;
	int lastLength;						//新老数据的长度值,用于新老数据比较的
	int cursorBefore;					//改变前的光标位置
	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = owner.commentInput.getSelectionStart();
		selectionEnd =  owner.commentInput.getSelectionEnd();		
		// Example: text grows to 505 with the cursor at 505, so excess is 5 and characters
		// 500..505 are removed. With the cursor at 2 instead, deleteStart is 0 and 0..5 is
		// removed: two characters before the cursor and three after.
		if (previousText.length() > 500) {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(owner.context, "你输入的字数已经超过了限制！",
					0).show();
			// Deletes the excess characters before the cursor; near the start, any part of the
			// excess not before the cursor is taken after it.
			int excess = previousText.length() - 500;
			int deleteStart = Math.max(0, selectionStart - excess);
			editable.delete(deleteStart, Math.max(selectionEnd, deleteStart + excess));
			// 删除多余的字数，光标重回起点
			int tempSelection = deleteStart;
			owner.commentInput.setText(editable);
			owner.commentInput.setSelection(tempSelection);
	
		}
		System.out.println(editable.toString());
		// Only growth re-parses emoji, so deletions keep their existing spans without another
		// setText.
		if (lastLength < editable.toString().length()){
			owner.commentInput.setText(owner.textParser.toEmojiSpannable(editable.toString()));
			owner.commentInput.setSelection(cursorBefore);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		previousText = text;
		lastLength = text.length();
		cursorBefore = owner.commentInput.getSelectionStart();
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
	}

}

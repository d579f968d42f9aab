/*
 * When the comment field gains focus, shows the soft keyboard and sets hasMore. When it loses
 * focus, hides the keyboard, empties the field and resets the activity's reply fields to a plain
 * new comment.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ReplyFocusListener implements View.OnFocusChangeListener{
	final FriendCircleContentReplyActivity activity;
	ReplyFocusListener(FriendCircleContentReplyActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		if (hasFocus){
			//弹出软键盘
			activity.inputMethod.showSoftInput(activity.commentEdit, 0);
			activity.hasMore = true;
		}else{
			activity.hasMore = false;
			//隐藏软键盘
			activity.inputMethod.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);
			activity.commentEdit.setText("");
			activity.commentIndex=0;
			activity.status="0";
			activity.contentText = "";
			activity.avatarUrl="";
			activity.commentEdit.setHint("发表评论");
		}
	}
}

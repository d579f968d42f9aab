/*
 * Handles the back key on the comment field. On key-down with hasMore set, it hides the keyboard,
 * clears focus and resets the reply target fields to a plain new comment.
 */
package com.ixronix.friendcircle;

import android.view.KeyEvent;
import android.view.View;

class ReplyKeyListener implements View.OnKeyListener{
final FriendCircleContentReplyActivity activity;

ReplyKeyListener(FriendCircleContentReplyActivity activity){
	this.activity=activity;
}

@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
	if(keyCode == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 监听返回
               
            	if(activity.hasMore){
            		activity.inputMethod.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);
            		activity.commentEdit.clearFocus();
            		activity.commentIndex=0;
            		activity.status = "0";
            		activity.contentText = "";
            		activity.avatarUrl = "";
            		activity.commentEdit.setHint("发表评论");
            	}
            		
                
                // Every back key-down is consumed, even when hasMore is false, so it never reaches
                // the default back handling.
                return true;
            } 
	return false;
}
}

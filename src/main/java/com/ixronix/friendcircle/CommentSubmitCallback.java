package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

/**
 * Reloads the comments on success and on failure; on success it clears and unfocuses the input.
 */
class CommentSubmitCallback implements ResultListener{
	final CommentSubmitListener owner;
	CommentSubmitCallback(CommentSubmitListener activity){
		owner = activity;
	}
	@Override
	public void onResult(boolean succeeded, Object result) {
		// Reloads before the input is cleared, so the list refreshes even when the post failed.
		owner.owner.loadComments();
		if(succeeded){
			if(result!=null){
				Log.v("发表评论",result.toString());
			}
			
		}else{
			Toast.makeText(owner.owner.context, "失败",Toast.LENGTH_SHORT).show();
		}
		Log.v("发送评论信息",owner.owner.commentInput.getText().toString());
		// Losing focus clears the input too, so on failure it keeps both focus and text.
		if(succeeded){
			owner.owner.commentInput.clearFocus();
			owner.owner.commentInput.setText("");
		}
	}
}

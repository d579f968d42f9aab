/*
 * Shared click handler for the list screen's toolbar views, dispatched by view id. The publish
 * text and the add icon both open UploadFriendCircleActivity with request code 11. The new-message
 * text opens FriendCircleReplyListActivity with request code 0. The back icon finishes the
 * activity, then posts an empty message to exitHandler after 100 ms.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;

import com.wizhe.jytusm.R;

class FriendCircleListClickListener implements View.OnClickListener{

	final FriendCircleListActivity activity;
	
	FriendCircleListClickListener(FriendCircleListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_publish:
			intent = new Intent(activity.context,UploadFriendCircleActivity.class);
			activity.startActivityForResult(intent, 11);
			break;
		case R.id.iv_add:
			intent = new Intent(activity.context,UploadFriendCircleActivity.class);
			activity.startActivityForResult(intent, 11);
			break;
		case R.id.iv_back:
			activity.finish();
			activity.exitHandler.sendEmptyMessageDelayed(0, 100);
			break;
		case R.id.tv_new_msg:
			intent = new Intent(activity.context, FriendCircleReplyListActivity.class);
			activity.startActivityForResult(intent, 0);
			break;
		}
	}

}

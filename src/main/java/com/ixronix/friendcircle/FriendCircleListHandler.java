/*
 * Handler bound to the list activity. handleMessage only calls the superclass, because its switch
 * on msg.what has no cases.
 */
package com.ixronix.friendcircle;

import android.os.Handler;
import android.os.Message;

class FriendCircleListHandler extends Handler {
	final FriendCircleListActivity activity;
	
	FriendCircleListHandler(FriendCircleListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		}
	}
}

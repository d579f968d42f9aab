/*
 * Per-row cache of a reply list item's views. ReplyListAdapter.getView fills it once and keeps it
 * as the row view's tag.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;
import android.widget.TextView;

import com.wh.gesturelib.widget.CircleImageView;

class ReplyItemHolder {
	
	final FriendCircleReplyListActivity activity;
	
	ReplyItemHolder(FriendCircleReplyListActivity activity){
		this.activity = activity;
	}
	
	CircleImageView headImage;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView commentView;
	ImageView commentImage;
}

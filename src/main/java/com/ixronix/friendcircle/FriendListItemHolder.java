/*
 * Per-row cache of a moments list item's views. FriendListAdapter.getView fills it once and stores
 * it as the row view's tag, so recycled rows skip findViewById.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.util.GridViewWihtoutScroll;

class FriendListItemHolder {
	
	final FriendCircleListActivity activity;
	
	FriendListItemHolder(FriendCircleListActivity activity){
		this.activity = activity;
	}
	
	TextView nameView;
	TextView timeView;
	TextView contentView;
	ImageView headImage;
	TextView deptView;
	TextView commentView;
	GridViewWihtoutScroll imageGrid;
	TextView deleteView;
	TextView expandView;
	ImageView praiseImage;
	TextView praiseCountView;
}

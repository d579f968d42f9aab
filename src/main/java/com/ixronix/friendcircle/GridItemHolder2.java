/*
 * Per-cell cache of the photo grid's ImageView, stored as the cell view's tag by
 * ImageGridAdapter2.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;

class GridItemHolder2 {
	
	final FriendCircleListActivity activity;
	
	GridItemHolder2(FriendCircleListActivity activity){
		this.activity = activity;
	}

	ImageView imageView;
}

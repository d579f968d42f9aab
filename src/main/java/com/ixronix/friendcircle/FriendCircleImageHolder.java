/*
 * View holder that ties one ImageView to the FaceAdapter that created it.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;

class FriendCircleImageHolder {
	ImageView imageView;
	final FaceAdapter owner;
	
	FriendCircleImageHolder(FaceAdapter owner){
		this.owner = owner;
	}
}

/*
 * Caches the ImageView of one grid cell; UploadPhotoAdapter stores it in the cell's tag so
 * recycled cells skip findViewById.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;

class PhotoViewHolder{
	final UploadFriendCircleActivity owner;
	ImageView imageView;
	PhotoViewHolder(UploadFriendCircleActivity activity){
		owner = activity;
	}
}

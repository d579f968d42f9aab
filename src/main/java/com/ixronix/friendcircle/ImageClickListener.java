/*
 * Opens the full-screen ImageShow activity for a tapped photo in the post's grid. It passes both
 * the tapped photo's path and the whole photo list.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.util.ImageShow;

class ImageClickListener implements AdapterView.OnItemClickListener {
	final FriendCircleContentActivity owner;
	ImageClickListener(FriendCircleContentActivity activity){
		this.owner = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(owner.context,ImageShow.class);
		// position indexes the photo list directly, so the grid must show photos in list order,
		// and every element must be a String or the cast throws.
		intent.putExtra("path", (String) owner.feedItem.getPhotos().get(position));
		intent.putExtra("paths", owner.feedItem.getPhotos());
		owner.startActivity(intent);
		
	}

}

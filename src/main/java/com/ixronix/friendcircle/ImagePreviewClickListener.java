/*
 * Opens ImageShow for a tapped grid image, passing its path as "path" and the post's full photo
 * list as "paths".
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.util.ImageShow;

class ImagePreviewClickListener implements AdapterView.OnItemClickListener {
    final FriendCircleContentReplyActivity activity;
    ImagePreviewClickListener (FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ImageShow.class);
        // position indexes activity.content.getPhotos() directly, and the element is cast to
        // String.
        intent.putExtra("path", (String) activity.content.getPhotos().get(position));
        intent.putExtra("paths",activity.content.getPhotos());
        activity.startActivity(intent);

    }
}

/*
 * Holds a grid cell's ImageView so ImageGridAdapter can reuse a recycled cell through its view
 * tag.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;

class GridItemHolder {
    ImageView imageView;

    final FriendCircleContentReplyActivity activity;
    GridItemHolder(FriendCircleContentReplyActivity activity){this.activity=activity;}
}

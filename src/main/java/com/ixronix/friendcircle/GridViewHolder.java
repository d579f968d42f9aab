/*
 * Keeps a grid cell's image view in the cell's tag, so getView skips repeated lookups.
 */
package com.ixronix.friendcircle;

import android.widget.ImageView;

class GridViewHolder {
    ImageView image;
    final FriendCircleContentActivity activity;

    GridViewHolder(FriendCircleContentActivity activity) {
        this.activity = activity;
    }
}

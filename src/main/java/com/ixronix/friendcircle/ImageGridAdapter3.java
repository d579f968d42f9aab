/*
 * Supplies square image cells for the picture grid of a post. Each image's URL is loaded into its
 * cell through the activity's image loader. Cell size shrinks as the number of images grows.
 */
package com.ixronix.friendcircle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wizhe.jytusm.R;

import java.util.ArrayList;

class ImageGridAdapter3 extends BaseAdapter {

    /**
     * Elements are cast to String in getView, so each must be an image URL.
     */
    ArrayList images;
    final FriendCircleContentActivity activity;

    public ImageGridAdapter3(FriendCircleContentActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither getItem nor getItemId carries data; only getCount and getView are used for
        // display.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Size is set only when a cell is first inflated. Recycled cells keep their first size,
        // and the holder is kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(
                    R.layout.friendcircle_grid_item, null);
            holder = new GridViewHolder(activity);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.image
                    .getLayoutParams();
            // With a 1080-pixel screen, one image is 540 square, two are 360 each, and three or
            // more are 270. An empty list leaves the layout size as it is.
            if (getCount() == 1) {
                linearParams.width = activity.screenWidth / 2;
                linearParams.height = activity.screenWidth / 2;
            } else if (getCount() == 2) {
                linearParams.width = activity.screenWidth / 3;
                linearParams.height = activity.screenWidth / 3;
            } else if (getCount() >= 3) {
                linearParams.width = activity.screenWidth / 4;
                linearParams.height = activity.screenWidth / 4;
            }
            holder.image.setLayoutParams(linearParams);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        activity.imageLoader.displayImage((String) this.images.get(position),
                holder.image);
        return convertView;
    }
}

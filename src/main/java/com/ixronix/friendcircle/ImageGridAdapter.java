/*
 * Feeds a post's image paths into a grid. Each cell is inflated once and sized as a square from
 * the image count and the activity's screenWidth. It is tagged with a GridItemHolder, and on every
 * bind it gets the path at its position through activity.imageLoader.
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

class ImageGridAdapter extends BaseAdapter {
    /**
     * Raw list; each element is cast to String when bound.
     */
    ArrayList imagePaths;
    final FriendCircleContentReplyActivity activity;
    public ImageGridAdapter(FriendCircleContentReplyActivity activity, ArrayList imagePaths) {
        super();
        this.activity=activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        // New cells are sized here only; a recycled cell keeps the size set when it was inflated.
        if(convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.friendcircle_grid_item, null);
            // 使用Holder模式
            holder = new GridItemHolder(activity);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
            // One or two images give cells a third of the screen width and three or more a
            // quarter; with screenWidth 1080 that is 360 or 270 pixels square.
            if(getCount()==1||getCount()==2)
            {
                layoutParams.width = activity.screenWidth / 3;
                layoutParams.height = activity.screenWidth / 3;
            }
            else if(getCount()>=3)
            {
                layoutParams.width = activity.screenWidth / 4;
                layoutParams.height = activity.screenWidth / 4;
            }
            holder.imageView.setLayoutParams(layoutParams);
            //设置tag
            convertView.setTag(holder);
        }
        //如果有缓存的话,就直接获取
        else {
            holder = (GridItemHolder) convertView.getTag();
        }


        activity.imageLoader.displayImage((String)imagePaths.get(position), holder.imageView);

        return convertView;
    }
}

/*
 * Pager adapter that shows one page per path in ImageShow's imagePaths list, loading each image
 * through the activity's imageLoader; tapping an image closes the screen.
 */
package com.ixronix.util;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wizhe.jytusm.R;

class ImagePagerAdapter extends PagerAdapter {
    final ImageShow activity;

    ImagePagerAdapter(ImageShow activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page inflates a fresh view, adds it to the container and returns it as the page
        // key; isViewFromObject matches it by identity and destroyItem removes it.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.image_item, null);
        TouchImageView pView = (TouchImageView) view.findViewById(R.id.iv_image);
        /**设置点击图片关闭当前activity*/
        pView.setOnClickListener(new ImageItemClickListener(this));
        activity.imageLoader.displayImage((String) activity.imagePaths.get(position), pView);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

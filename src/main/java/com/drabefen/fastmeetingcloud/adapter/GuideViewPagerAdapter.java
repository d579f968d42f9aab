/*
 * Pages through a fixed list of prebuilt guide views in a ViewPager. The view for a position is
 * added to the container when the pager asks for that page and removed when the page is destroyed.
 * Each page's key object is the view itself, so isViewFromObject compares by identity.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    public List<View> guideViews;

    public GuideViewPagerAdapter(List<View> guideViews) {
        this.guideViews = guideViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(guideViews.get(position));
    }


    @Override
    public int getCount() {
        return guideViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = guideViews.get(position);
        // A view can have only one parent, so it must have been removed by destroyItem before the
        // same position is instantiated again.
        container.addView(view);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

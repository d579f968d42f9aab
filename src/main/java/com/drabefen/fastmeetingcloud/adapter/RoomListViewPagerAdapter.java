/*
 * Pages a fixed list of pre-built views in a ViewPager, with titles supplying the page labels.
 * Both lists are held by reference, not copied, and must stay index-aligned.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @description: 会议室列表 ViewPager 的适配器
 */
public class RoomListViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public List<String> titles;

    public RoomListViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Views are added here and removed in destroyItem, so a view must have no other parent
        // when its page is shown.
        container.addView(view);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

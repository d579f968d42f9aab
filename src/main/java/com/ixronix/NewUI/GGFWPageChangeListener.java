/*
 * Reloads a list each time the pager settles on a page. Page 0 refreshes the H5 list and page 1
 * the app list. Other positions and scroll events do nothing, so a swipe back to a page always
 * fetches again.
 */
package com.ixronix.NewUI;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

/**
 * 侧向滑动切换页面时，刷新H5或APP的列表数据。
 */
class GGFWPageChangeListener implements OnPageChangeListener {
    final GGFWActivity activity;


    final H5Fragment h5Fragment;
    final APPFragment appFragment;

    GGFWPageChangeListener(GGFWActivity activity, H5Fragment h5Fragment, APPFragment appFragment) {
        this.activity = activity;
        this.h5Fragment = h5Fragment;
        this.appFragment = appFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (position == 0) {
            h5Fragment.loadH5List();
        } else if (position == 1) {
            appFragment.loadAppList();
        }

    }
}

/*
 * Keeps ImageShow's pageIndex on the page being scrolled and refreshes the position counter text
 * when scrolling stops.
 */
package com.ixronix.util;

import androidx.viewpager.widget.ViewPager;

class ImageShowPageListener implements ViewPager.OnPageChangeListener {
    final ImageShow activity;

    ImageShowPageListener(ImageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state; the counter is one-based, so index 2 of 5 images shows 3/5.
        if (state == 0) {
            activity.countView.setText((activity.pageIndex + 1) + "/" + activity.imagePaths.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.viewPager != null)
            activity.viewPager.invalidate();
        activity.pageIndex = position;
    }

    @Override
    public void onPageSelected(int position) {

    }
}

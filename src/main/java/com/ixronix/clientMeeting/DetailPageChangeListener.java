package com.ixronix.clientMeeting;

import androidx.viewpager.widget.ViewPager;

/**
 * The people page reads the receivers again each time it is turned to.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final MeetingClientDetailActivity activity;

    DetailPageChangeListener(MeetingClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.tab2Fragment.loadPersons();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

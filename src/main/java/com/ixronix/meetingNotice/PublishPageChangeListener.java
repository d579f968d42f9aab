package com.ixronix.meetingNotice;

import androidx.viewpager.widget.ViewPager;

/**
 * The participants page reads their answers again each time it is turned to.
 */
class PublishPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyPublishDetailActivity activity;

    PublishPageChangeListener(MyPublishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.participantsFragment.loadParticipants();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

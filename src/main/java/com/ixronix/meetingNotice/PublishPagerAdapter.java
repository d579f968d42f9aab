package com.ixronix.meetingNotice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The detail's two pages: the meeting, and its participants.
 */
class PublishPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"会议信息", "参会人员"};
    final MyPublishDetailActivity activity;

    PublishPagerAdapter(MyPublishDetailActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.pages.get(position);
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

package com.ixronix.clientMeeting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The detail's two pages: the meeting, and the people notified.
 */
class DetailPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"会议信息", "通知人员"};
    final MeetingClientDetailActivity activity;

    DetailPagerAdapter(MeetingClientDetailActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}

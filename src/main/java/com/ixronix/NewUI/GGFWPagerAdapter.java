/*
 * Serves the activity's fragmentList as pager pages, so the page count and order follow that list.
 * Titles are fixed by position: "H5" for 0, "APP" for 1, and an empty string for any later page.
 */
package com.ixronix.NewUI;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 页面adapter：响应左右滑动。
 */
class GGFWPagerAdapter extends FragmentPagerAdapter {
    final GGFWActivity activity;


    GGFWPagerAdapter(GGFWActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return activity.fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragmentList.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "H5";
            case 1:
                return "APP";
        }
        return "";
    }

}

/*
 * Feeds a ViewPager from a caller-owned list: the count is the list size, and each position
 * returns the element at that index cast to Fragment.
 */
package com.ixronix.NewUI;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    List fragments;
    //构造方法
    public MyFragmentPagerAdapter(FragmentManager fm, List fragemnts) {
        super(fm);
        this.fragments = fragemnts;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}

package com.drabefen.fastmeetingcloud.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * @description: 以 Fragment 为页面的 ViewPager 适配器，页面顺序即数组顺序
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    public Fragment[] fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

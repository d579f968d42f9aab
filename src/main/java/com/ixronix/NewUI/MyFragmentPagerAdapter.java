package com.ixronix.NewUI;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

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

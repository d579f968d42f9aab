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
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

        if (arg0 == 0) {
            h5Fragment.loadH5List();
        } else if (arg0 == 1) {
            appFragment.loadAppList();
        }

    }
}

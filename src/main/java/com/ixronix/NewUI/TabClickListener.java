/*
 * Moves the fragment's pager to the fixed page index given at construction.
 */
package com.ixronix.NewUI;

import android.view.View;

/**
 * 标签页点击回调：切换到点击的标签。
 */
class TabClickListener implements View.OnClickListener {
    final GGFWFragment   fragment;

    final int index;

    TabClickListener(GGFWFragment fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(index);
    }
}

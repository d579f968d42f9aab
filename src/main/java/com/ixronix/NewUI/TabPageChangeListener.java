/*
 * Restyles the fragment's tab labels whenever the pager selects a page. It records the selected
 * position as the fragment's currentIndex. The matching tab gets the border drawable and every
 * other tab gets the plain title background. Scroll callbacks are left empty, so styling changes
 * only once a page is selected.
 */
package com.ixronix.NewUI;

import android.annotation.SuppressLint;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import com.wizhe.jytusm.R;

class TabPageChangeListener implements OnPageChangeListener {

    final GGFWFragment fragment;

    TabPageChangeListener(GGFWFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {



    }


    @Override
    public void onPageSelected(int position) {
        resetTextScale(position);
    }

    /**
     * Text color is the same for both states, so only the background marks the selected tab.
     * Example: with two tabs and position 1, tab 1 gets the border and tab 0 the background color.
     * A position at or past tabViews.length leaves no tab marked.
     */
    private void resetTextScale(int index) {
        fragment.currentIndex = index;
        for (int i = 0; i < fragment.tabViews.length; i++) {
            TextView tv = fragment.tabViews[i];
            if (i == fragment.currentIndex) {
                tv.setTextColor(fragment.context.getResources().getColor(R.color.title_color));

                tv.setBackgroundResource(R.drawable.title_textview_border);
            } else {
                tv.setTextColor(fragment.context.getResources().getColor(R.color.title_color));
                tv.setBackgroundColor(fragment.getResources().getColor(R.color.title_bg_color));
            }
        }
    }
}

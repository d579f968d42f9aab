package com.ixronix.jytusm.activity.notice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.fragment.notice.ReceivedNoticeListFragment;
import com.wizhe.jytusm.R;

import app.notice.callback.ReceivedNoticePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices sent to the user, unread and read ones on two tabs.
 */
public class ReceivedNoticeActivity extends BaseActivity implements View.OnClickListener {
    public TabLayout tl_noticeTab;
    public ViewPager vp_noticePage;

    public final List<Fragment> fragmentList = new ArrayList<>();
    public String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_notice);
        tl_noticeTab = findViewById(R.id.tl_noticeTab);
        vp_noticePage = findViewById(R.id.vp_noticePage);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // Titles and pages are added in the same order: type 0 is unread, type 1 read.
        tabTitles = new String[]{"未读通知", "已读通知"};
        fragmentList.add(new ReceivedNoticeListFragment(0));
        fragmentList.add(new ReceivedNoticeListFragment(1));

        vp_noticePage.setAdapter(new ReceivedNoticePagerAdapter(this, getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        vp_noticePage.setOffscreenPageLimit(fragmentList.size());
        vp_noticePage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_noticeTab));
        for (String title : tabTitles) {
            TabLayout.Tab tab = tl_noticeTab.newTab();
            tab.setText(title);
            tl_noticeTab.addTab(tab);
        }
        tl_noticeTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_noticePage));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

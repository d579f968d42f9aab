/*
 * Shows the two reviewed-notice lists as tab pages: a ViewPager with two NoticeListFragment pages,
 * built with 2 and 3, under a TabLayout with one tab per title. The whole tree is built only when
 * rootView is still null, so repeated onCreateView calls reuse it and never add a second set of
 * tabs or listeners. Page swipes update the selected tab through TabLayoutOnPageChangeListener,
 * and tab selection is handled by PublishTabSelectedListener. That listener and the pager adapter
 * each receive this fragment and can reach its public titles and pages.
 */
package com.ixronix.jytusm.fragment.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.wizhe.jytusm.R;

import app.base.BaseFragment2;
import app.notice.listener.PublishTabSelectedListener;
import app.notice.listener.ToPublishNoticePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ToPublishNoticeFragment extends BaseFragment2 {
    @BindView(R.id.tl_noticeTab)
    public TabLayout tl_noticeTab;
    @BindView(R.id.vp_noticePage)
    public ViewPager vp_noticePage;

    public String[] tabTitles;

    public final List<Fragment> fragments = new ArrayList<>();

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 防止Fragment多次初始化
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_to_publish_notice, container, false);
            ButterKnife.bind(ToPublishNoticeFragment.this, rootView);

            // 初始化Tab标题
            tabTitles = new String[]{"审核通过列表", "审核不通过列表"};

            // 初始化Fragment集合
            fragments.add(new NoticeListFragment(2));
            // Pages are added in the same order as the titles, so page 0 pairs with the first tab
            // and page 1 with the second.
            fragments.add(new NoticeListFragment(3));

            // 初始化PagerAdapter并绑定ViewPage
            ToPublishNoticePagerAdapter adapter = new ToPublishNoticePagerAdapter(ToPublishNoticeFragment.this,
                    getChildFragmentManager(), 1);
            vp_noticePage.setAdapter(adapter);

            // 设置ViewPager预加载
            vp_noticePage.setOffscreenPageLimit(fragments.size());

            // 绑定Tab和Viewpager
            vp_noticePage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_noticeTab));
            for (String title : tabTitles) {
                TabLayout.Tab tab = tl_noticeTab.newTab();
                tab.setText(title);
                tl_noticeTab.addTab(tab);
            }

            // 设置Tab选择监听器
            tl_noticeTab.addOnTabSelectedListener(new PublishTabSelectedListener(this));
        }

        return rootView;
    }

}

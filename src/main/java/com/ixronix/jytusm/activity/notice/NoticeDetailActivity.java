/*
 * Two-page notice detail screen: one page shows the notice content and the other shows the people
 * on it. onCreate fills fragments and tabTitles, attaches the pager adapter, and adds one tab per
 * title. Swiping pages moves the selected tab, and tab selections are passed to
 * NoticeDetailTabSelectedListener with this activity.
 */
package com.ixronix.jytusm.activity.notice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;
import com.ixronix.jytusm.fragment.notice.NoticePeopleFragment;
import com.wizhe.jytusm.R;

import app.notice.callback.NoticeDetailPagerAdapter;
import app.core.main.ui.notice.NoticeDetailTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends BaseActivity
{
   @BindView(R.id.tl_noticeTab)
   public TabLayout tl_noticeTab;
   @BindView(R.id.vp_noticePage)
   public ViewPager vp_noticePage;

   /**
    * Index 0 is the content fragment and index 1 the people fragment, matching tabTitles order.
    */
   public final List<Fragment> fragments = new ArrayList<>();

   public String[] tabTitles;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_notice_detail);
      ButterKnife.bind(this);

      // Titles mean "notice content" and "notice people"; their order must match fragments.
      tabTitles = new String[]{"通知内容", "通知人员"};

      NoticeContentFragment ncf = new NoticeContentFragment();
      NoticePeopleFragment npf = new NoticePeopleFragment();

      fragments.add(ncf);
      fragments.add(npf);

      NoticeDetailPagerAdapter pagerAdapter = new NoticeDetailPagerAdapter(this,
                                                  getSupportFragmentManager(),
                                                  FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      vp_noticePage.setAdapter(pagerAdapter);
      // A limit of 2 is at least the page count, so both pages stay alive while swiping.
      vp_noticePage.setOffscreenPageLimit(fragments.size());
      vp_noticePage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_noticeTab));

      // Adds one tab per title, so two tabs, after the pager is set up.
      for (String tabTitle : tabTitles) {
         TabLayout.Tab tTab = tl_noticeTab.newTab();
         tTab.setText(tabTitle);
         tl_noticeTab.addTab(tTab);
      }
      tl_noticeTab.addOnTabSelectedListener(new NoticeDetailTabSelectedListener(this));
   }
   
   @OnClick(R.id.iv_back)
   public void onViewClicked(View view) {
      if (view.getId() == R.id.iv_back) {
         finish();
      }
   }
}

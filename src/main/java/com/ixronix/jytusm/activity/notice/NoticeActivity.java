/*
 * Notice hub screen. onCreate asks the SSO API for notices tied to the stored mobile number and
 * sets up a tabbed pager. Each onResume asks again for the unread count. onNewIntent shows a
 * dialog chosen by the "noticeStatus" extra. The callbacks get this activity, so they can use its
 * views such as tv_count. Tapping the received row opens ReceivedNoticeActivity.
 */
package com.ixronix.jytusm.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.notice.callback.NoticeRoleCallback;
import app.notice.callback.NoticeCountCallback;
import app.notice.callback.NoticePagerAdapter;
import app.net.SsoApi;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity
{
   @BindView(R.id.tv_count)
   public TextView tv_count;
   @BindView(R.id.rl_received)
   public RelativeLayout rl_received;
   @BindView(R.id.tl_noticeTab)
   public TabLayout tl_noticeTab;
   @BindView(R.id.vp_noticePage)
   public ViewPager vp_noticePage;
   public SsoApi noticeService;

   public FragmentPagerAdapter pagerAdapter;

   /**
    * Empty when onCreate sets the offscreen limit, so the pager gets 0, which ViewPager raises to
    * its minimum of 1.
    */
   public final List<Fragment> fragmentList = new ArrayList<>();
   /**
    * Not assigned in this class.
    */
   public String[] tabTitles;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_notice);
      ButterKnife.bind(this);

      noticeService = new SsoApi(activity);
      noticeService.getNoticeByMobile(appPrefs.getMobile(), activity, new NoticeRoleCallback(this));

      // With this behavior only the visible page's fragment reaches the resumed state.
      pagerAdapter = new NoticePagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      vp_noticePage.setAdapter(pagerAdapter);
      vp_noticePage.setOffscreenPageLimit(fragmentList.size());
      // Swiping pages moves the selected tab; tab taps are not tied to the pager here.
      vp_noticePage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_noticeTab));
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (intent != null) {
         // -1 is the default when the extra is absent and is what triggers the cancelled message
         // below.
         int noticeStatus = intent.getIntExtra("noticeStatus", -1);

         // Status 1 shows agreed, 2 rejected and 3 published; any other value shows nothing.
         if (noticeStatus != -1) {
            switch (noticeStatus) {
               case 1:
                  showErrorDialog("已同意", 1500);
                  break;

               case 2:
                  showErrorDialog("已拒绝", 1500);
                  break;

               case 3:
                  showErrorDialog("发布成功", 1500);
                  break;
            }
         } else {
            showErrorDialog("通知已取消", 1500);
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // A fresh SsoApi replaces the one from onCreate, and the count is requested on every return
      // to the foreground.
      noticeService = new SsoApi(activity);
      noticeService.countUnreadNotices(activity, new NoticeCountCallback(this));
   }

   @OnClick({R.id.iv_back, R.id.rl_received})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_back:
            finish();
            break;

         case R.id.rl_received:
            startActivity(new Intent(activity, ReceivedNoticeActivity.class));
            break;
      }
   }
}

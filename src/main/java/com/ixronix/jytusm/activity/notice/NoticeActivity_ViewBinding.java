/*
 * Binds NoticeActivity's count label, received row, tab layout and pager. Clicks on the received
 * row and back view go to onViewClicked. unbind detaches both listeners and clears the bound
 * fields.
 */
package com.ixronix.jytusm.activity.notice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wizhe.jytusm.R;

public class NoticeActivity_ViewBinding implements Unbinder {
   /**
    * Nulled in unbind so a second unbind can be detected and rejected.
    */
   public NoticeActivity target;

   /**
    * Both click views are kept so unbind can remove their listeners.
    */
   public View receivedView;

   public View backView;

   public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
      this.target = target;

      View view;
      // rl_received is both a field and a click source, so it is looked up once and used for both.
      view = Utils.findRequiredView(source, R.id.rl_received, "field 'rl_received' and method 'onViewClicked'");
      target.rl_received = Utils.castView(view, R.id.rl_received, "field 'rl_received'", RelativeLayout.class);
      receivedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.tl_noticeTab = Utils.findRequiredViewAsType(source, R.id.tl_noticeTab, "field 'tl_noticeTab'", TabLayout.class);
      target.vp_noticePage = Utils.findRequiredViewAsType(source, R.id.vp_noticePage, "field 'vp_noticePage'", ViewPager.class);
      // The back view has no field and is looked up only for its click handler.
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   public void unbind() {
      NoticeActivity target = this.target;
      // A second unbind throws rather than acting on a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tv_count = null;
      target.tl_noticeTab = null;
      target.vp_noticePage = null;

      // rl_received is not nulled here, but both listeners are detached.
      receivedView.setOnClickListener(null);
      receivedView = null;
      backView.setOnClickListener(null);
      backView = null;
   }
}

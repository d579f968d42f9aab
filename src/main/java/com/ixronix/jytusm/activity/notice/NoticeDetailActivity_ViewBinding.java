/*
 * Binds NoticeDetailActivity's tab layout and pager and routes back-view clicks to onViewClicked.
 * unbind clears those fields and the back listener.
 */
package com.ixronix.jytusm.activity.notice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wizhe.jytusm.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
   /**
    * Becomes null after unbind; that null is the check against unbinding twice.
    */
   public NoticeDetailActivity target;

   public View backView;

   public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
      this.target = target;

      View view;
      target.tl_noticeTab = Utils.findRequiredViewAsType(source, R.id.tl_noticeTab, "field 'tl_noticeTab'", TabLayout.class);
      target.vp_noticePage = Utils.findRequiredViewAsType(source, R.id.vp_noticePage, "field 'vp_noticePage'", ViewPager.class);
      // Looked up only to attach a click handler; the activity has no field for it.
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
      NoticeDetailActivity target = this.target;
      // Throws if the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tl_noticeTab = null;
      target.vp_noticePage = null;

      // Detaching the listener stops clicks from reaching an unbound activity.
      backView.setOnClickListener(null);
      backView = null;
   }
}

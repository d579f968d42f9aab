/*
 * Binds ForbidTalkActivity's views for ButterKnife. The constructor looks up the two field views
 * and the four clickable views in source, and Utils throws if one is missing or has the wrong
 * type. Each click goes through a debouncing listener to the activity's onViewClicked. unbind
 * clears the fields and listeners, and only once.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class ForbidTalkActivity_ViewBinding implements Unbinder {
  public ForbidTalkActivity target;

  /**
   * These four view references exist only so that unbind can detach their listeners. None of them
   * is stored on the activity.
   */
  public View viewWatchWhiteList;

  public View viewAddMember;

  public View viewDeleteMember;

  public View viewBack;

  public ForbidTalkActivity_ViewBinding(final ForbidTalkActivity target, View source) {
    this.target = target;

    View view;
    target.sw_allForbidTalk = Utils.findRequiredViewAsType(source, R.id.sw_allForbidTalk, "field 'sw_allForbidTalk'", Switch.class);
    target.ll_whiteList = Utils.findRequiredViewAsType(source, R.id.ll_whiteList, "field 'll_whiteList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_watchWhiteList, "field 'rl_watchWhiteList' and method 'onViewClicked'");
    // The cast result is thrown away. The call only checks that the view is a RelativeLayout and
    // throws if it is not, since the activity has no field for it.
    Utils.castView(view, R.id.rl_watchWhiteList, "field 'rl_watchWhiteList'", RelativeLayout.class);
    viewWatchWhiteList = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled. This keeps a double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addMember, "field 'iv_addMember' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_addMember, "field 'iv_addMember'", ImageView.class);
    viewAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteMember, "field 'iv_deleteMember' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_deleteMember, "field 'iv_deleteMember'", ImageView.class);
    viewDeleteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only to the method, so its type is never checked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForbidTalkActivity target = this.target;
    // target is set to null before anything else is cleared. A second unbind therefore throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_allForbidTalk = null;
    target.ll_whiteList = null;

    // Each anonymous listener holds the activity it captured. Removing them lets the views stop
    // referring to the activity.
    viewWatchWhiteList.setOnClickListener(null);
    viewWatchWhiteList = null;
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
    viewDeleteMember.setOnClickListener(null);
    viewDeleteMember = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

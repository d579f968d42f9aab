/*
 * Connects UserInfoActivity's fields and click handler to the views of its inflated layout, and
 * can undo that connection. The constructor looks up each view, assigns the bound fields and
 * routes the five clickable views to onViewClicked. unbind clears those fields and listeners, and
 * it may run only once.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  public View tvSfzView;

  public View changeIdentityView;

  public View refreshView;

  public View unbindIdentityView;

  public View backView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_bm and tv_zw are looked up but not stored; the call only requires that the layout
    // contains them as TextViews, and it throws otherwise.
    Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tv_bm'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tv_zw'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_authType = Utils.findRequiredViewAsType(source, R.id.tv_authType, "field 'tv_authType'", TextView.class);
    // The description string becomes part of the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_sfz, "field 'tv_sfz' and method 'onViewClicked'");
    target.tv_sfz = Utils.castView(view, R.id.tv_sfz, "field 'tv_sfz'", TextView.class);
    tvSfzView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted on the main
    // thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_changeIdentity, "field 'rl_changeIdentity' and method 'onViewClicked'");
    target.rl_changeIdentity = Utils.castView(view, R.id.rl_changeIdentity, "field 'rl_changeIdentity'", RelativeLayout.class);
    changeIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
    // iv_refresh is only checked to be an ImageView; the activity keeps no field for it.
    Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unbindIdentity, "field 'rl_unbindIdentity' and method 'onViewClicked'");
    target.rl_unbindIdentity = Utils.castView(view, R.id.rl_unbindIdentity, "field 'rl_unbindIdentity'", RelativeLayout.class);
    unbindIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_unbindTip = Utils.findRequiredViewAsType(source, R.id.ll_unbindTip, "field 'll_unbindTip'", LinearLayout.class);
    // iv_back has no field, only a click binding, so no cast is done.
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
    UserInfoActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_authType = null;
    target.tv_sfz = null;
    target.tv_organization = null;
    target.tv_identity = null;
    target.rl_changeIdentity = null;
    target.rl_unbindIdentity = null;
    target.ll_unbindTip = null;

    // Removing the listeners drops the views' references to the activity's click handler.
    tvSfzView.setOnClickListener(null);
    tvSfzView = null;
    changeIdentityView.setOnClickListener(null);
    changeIdentityView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    unbindIdentityView.setOnClickListener(null);
    unbindIdentityView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

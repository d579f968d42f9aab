/*
 * Binds FriendImageActivity's views by id and sends clicks from five views to its onViewClicked. A
 * view that is both a field and a click target is found once, cast, stored on the activity and
 * also kept here, so unbind can detach its listener. The back button is kept only here. tv_title's
 * id comes from the imported library R class, and every other id comes from the app's own R.
 * unbind clears the activity's fields and the listeners, and throws if it is called twice.
 */
package com.ixronix.jytusm.activity.friend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import io.rong.imkit.R;

public class FriendImageActivity_ViewBinding implements Unbinder {
  public FriendImageActivity target;

  public View tvOperationView;

  public View ivForwardView;

  public View ivDeleteView;

  public View ivDownloadView;

  public View ivBackView;

  public FriendImageActivity_ViewBinding(final FriendImageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.tv_operation, "field 'tv_operation' and method 'onViewClicked'");
    target.tv_operation = Utils.castView(view, com.wizhe.jytusm.R.id.tv_operation, "field 'tv_operation'", TextView.class);
    tvOperationView = view;
    // ButterKnife's debouncing wrapper filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_content only has to exist, and the result is discarded because the activity has no field
    // for it.
    Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.gv_images = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.gv_images, "field 'gv_images'", GridView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_forward, "field 'iv_forward' and method 'onViewClicked'");
    target.iv_forward = Utils.castView(view, com.wizhe.jytusm.R.id.iv_forward, "field 'iv_forward'", ImageView.class);
    ivForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, com.wizhe.jytusm.R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_download, "field 'iv_download' and method 'onViewClicked'");
    target.iv_download = Utils.castView(view, com.wizhe.jytusm.R.id.iv_download, "field 'iv_download'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the activity. The listener is its only binding, and ivBackView keeps
    // the view so unbind can reach it.
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a second unbind throw above.
    this.target = null;

    target.tv_title = null;
    target.tv_operation = null;
    target.gv_images = null;
    target.emptyView = null;
    target.ll_operation = null;
    target.iv_forward = null;
    target.iv_delete = null;
    target.iv_download = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    ivForwardView.setOnClickListener(null);
    ivForwardView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

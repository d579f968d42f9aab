/*
 * Connects ScanCodeLoginConfirmActivity to its layout in the way ButterKnife expects. The
 * constructor finds each required view in source, stores tv_login on the activity, and routes
 * clicks on login, cancel and back to onViewClicked. unbind detaches those listeners and drops
 * every stored reference, so it must follow a completed constructor.
 */
package com.ixronix.jytusm.activity.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class ScanCodeLoginConfirmActivity_ViewBinding implements Unbinder {
  public ScanCodeLoginConfirmActivity target;

  public View loginView;

  public View cancelView;

  public View backView;

  public ScanCodeLoginConfirmActivity_ViewBinding(final ScanCodeLoginConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView, so a layout mismatch fails as soon as the activity binds.
    target.tv_login = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'"), R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops a second tap that lands before the first has been processed,
    // so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast result is discarded: cancel has no field on the activity and is only type-checked
    // and given a listener.
    Utils.castView(view = Utils.findRequiredView(source, io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'"), io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared on the first call, a second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

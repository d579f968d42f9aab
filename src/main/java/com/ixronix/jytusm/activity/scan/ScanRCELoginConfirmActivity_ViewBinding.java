/*
 * Binds ScanRCELoginConfirmActivity to its layout. The close icon is stored on the activity as
 * iv_close, while login and cancel are only type-checked as TextViews. All three get debounced
 * listeners that forward to onViewClicked. Each view is kept in a field so unbind can remove its
 * listener, and unbind throws if called again.
 */
package com.ixronix.jytusm.activity.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class ScanRCELoginConfirmActivity_ViewBinding implements Unbinder {
  public ScanRCELoginConfirmActivity target;

  public View closeView;

  public View loginView;

  public View cancelView;

  public ScanRCELoginConfirmActivity_ViewBinding(final ScanRCELoginConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Both the lookup and the cast throw on a layout mismatch, so an absent id or a wrong view
    // type fails as soon as the activity binds.
    target.iv_close = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'"), R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.castView(view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'"), R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel's id comes from the Rong call kit resources, so the layout must contain a view with
    // that id.
    Utils.castView(view = Utils.findRequiredView(source, io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'"), io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Connects the back button of WpsActivity's layout to onViewClicked through a debouncing click
 * listener. unbind removes that listener and drops both references; it may run only once, and a
 * second call throws IllegalStateException.
 */
package com.ixronix.jytusm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class WpsActivity_ViewBinding implements Unbinder {
  public WpsActivity target;

  public View backView;

  public WpsActivity_ViewBinding(WpsActivity target, View source) {
    this.target = target;

    View view;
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
    WpsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds MoreH5Activity's grid view to its field and routes taps on iv_back to onViewClicked
 * through a debouncing listener. unbind clears the field and that listener, and throws if called
 * twice.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class MoreH5Activity_ViewBinding implements Unbinder {
  public MoreH5Activity target;

  /**
   * iv_back has no activity field, so this reference is the only way unbind can remove its
   * listener.
   */
  public View backView;

  public MoreH5Activity_ViewBinding(final MoreH5Activity target, View source) {
    this.target = target;

    View view;
    target.gv_webApp = Utils.findRequiredViewAsType(source, R.id.gv_webApp, "field 'gv_webApp'", GridView.class);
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
    MoreH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_webApp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

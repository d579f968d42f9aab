/*
 * Binds the tip text and acknowledge button of BindingSuccessActivity by id and nulls both on
 * unbind, after which a further unbind throws.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class BindingSuccessActivity_ViewBinding implements Unbinder {
  public BindingSuccessActivity target;

  public BindingSuccessActivity_ViewBinding(BindingSuccessActivity target) {
    // Searches the window's decor view, which holds the layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public BindingSuccessActivity_ViewBinding(BindingSuccessActivity target, View source) {
    this.target = target;

    // The tip must be bound before replaceXXX reads its text.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnIKnow = Utils.findRequiredViewAsType(source, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
  }

  @Override
  public void unbind() {
    BindingSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btnIKnow = null;
  }
}

/*
 * Butter Knife view binding for RegisterCompleteActivity: it finds the four @BindView fields in
 * the view tree, using the window's decor view when no source is given, and unbind sets them back
 * to null. A second unbind throws IllegalStateException, since target is already cleared.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  public RegisterCompleteActivity target;

  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or its view has another type.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMaxUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvMaxUserCount'", TextView.class);
    target.btnTryout = Utils.findRequiredViewAsType(source, R.id.btn_start_tryout, "field 'btnTryout'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvTime = null;
    target.tvMaxUserCount = null;
    target.btnTryout = null;
  }
}

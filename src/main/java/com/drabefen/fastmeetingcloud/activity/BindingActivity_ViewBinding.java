/*
 * Fills BindingActivity's five bound view fields by id from the window content and clears them on
 * unbind; the activity's initData reads these fields, so they must be bound before it runs.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class BindingActivity_ViewBinding implements Unbinder {
  public BindingActivity target;

  public BindingActivity_ViewBinding(BindingActivity target) {
    // The decor view spans the whole window, so every id in the layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails the lookup with an error naming the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtTxt_account, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_password, "field 'edtPassword'", EditText.class);
    target.btnBinding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'btnBinding'", Button.class);
    target.btnForget = Utils.findRequiredViewAsType(source, R.id.btn_forget_password_account, "field 'btnForget'", Button.class);
  }

  @Override
  public void unbind() {
    BindingActivity target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.btnBinding = null;
    target.btnForget = null;
  }
}

/*
 * Butter Knife view binding for RegisterActivity: the constructor finds each @BindView field in
 * the given view tree, and unbind sets them back to null. The one-argument constructor searches
 * the window's decor view, so it needs the content view already set. findRequiredViewAsType fails
 * when an id is missing or its view has another type.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.edtTxtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtTxt_company_name, "field 'edtTxtCompanyName'", EditText.class);
    target.edtTxtNickName = Utils.findRequiredViewAsType(source, R.id.edtTxt_name, "field 'edtTxtNickName'", EditText.class);
    target.edtTxtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtTxt_phone_number, "field 'edtTxtPhoneNumber'", EditText.class);
    // btn_get_password is bound as a TextView, matching the field's declared type.
    target.btnGetPassword = Utils.findRequiredViewAsType(source, R.id.btn_get_password, "field 'btnGetPassword'", TextView.class);
    target.edtTxtPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_password, "field 'edtTxtPassword'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", LinearLayout.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.btnPact = Utils.findRequiredViewAsType(source, R.id.btn_register_pact, "field 'btnPact'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Binding can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.edtTxtCompanyName = null;
    target.edtTxtNickName = null;
    target.edtTxtPhoneNumber = null;
    target.btnGetPassword = null;
    target.edtTxtPassword = null;
    target.tilPassword = null;
    target.btnRegister = null;
    target.btnPact = null;
  }
}

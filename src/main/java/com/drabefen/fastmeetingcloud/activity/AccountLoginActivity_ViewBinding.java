/*
 * Wires the login screen's views into AccountLoginActivity's fields by id and attaches the one
 * click handler here, on the get-verify-code text. Each lookup is required and fails on a missing
 * or mistyped view, so the constructor must run after the layout exists. unbind reverses this by
 * nulling the fields and detaching the click listener, after which the binding can't be reused.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  public AccountLoginActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's tvGetVerifyCode field
   * has been nulled.
   */
  public View getVerifyCodeView;

  /**
   * Uses the decor view so lookups search the whole window content.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup names its field in the message, so a missing id reports which field
    // failed.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.edtTxtUsername = Utils.findRequiredViewAsType(source, R.id.edtTxt_account, "field 'edtTxtUsername'", EditText.class);
    target.edtTxtPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_password, "field 'edtTxtPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnForgetPwdAccount = Utils.findRequiredViewAsType(source, R.id.btn_forget_password_account, "field 'btnForgetPwdAccount'", Button.class);
    target.ibQQLogin = Utils.findRequiredViewAsType(source, R.id.ib_qq_login, "field 'ibQQLogin'", ImageButton.class);
    target.ibWXLogin = Utils.findRequiredViewAsType(source, R.id.ib_wx_login, "field 'ibWXLogin'", ImageButton.class);
    target.btnApplyAccount = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnApplyAccount'", Button.class);
    target.otherWayLoginContainer = Utils.findRequiredViewAsType(source, R.id.other_login_container, "field 'otherWayLoginContainer'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_title_setting, "field 'ivSetting'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLogo'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.linearAccount = Utils.findRequiredViewAsType(source, R.id.linearAccount, "field 'linearAccount'", LinearLayout.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linearPhone, "field 'linearPhone'", LinearLayout.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    // Fetched as a plain View first because the same view is stored as a TextView field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode' and method 'onGetVerifyCodeClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been processed, so a fast double tap calls onGetVerifyCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so the handler receives the verify-code view itself.
        target.onGetVerifyCodeClick(clicked);
      }
    });
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edtVerifyCode, "field 'edtVerifyCode'", EditText.class);
    target.rbAccountLogin = Utils.findRequiredViewAsType(source, R.id.rbAccountLogin, "field 'rbAccountLogin'", RadioButton.class);
    target.rbVerifyCodeLogin = Utils.findRequiredViewAsType(source, R.id.rbVerifyCodeLogin, "field 'rbVerifyCodeLogin'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // Clearing target first makes unbind one-shot: a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.edtTxtUsername = null;
    target.edtTxtPassword = null;
    target.btnLogin = null;
    target.btnForgetPwdAccount = null;
    target.ibQQLogin = null;
    target.ibWXLogin = null;
    target.btnApplyAccount = null;
    target.otherWayLoginContainer = null;
    target.ivSetting = null;
    target.ivLogo = null;
    target.radioGroup = null;
    target.linearAccount = null;
    target.linearPhone = null;
    target.edtPhoneNumber = null;
    target.tvGetVerifyCode = null;
    target.edtVerifyCode = null;
    target.rbAccountLogin = null;
    target.rbVerifyCodeLogin = null;

    // Detaching the listener stops the view from referencing the activity through the target the
    // anonymous listener captured.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
  }
}

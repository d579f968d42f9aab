/*
 * Connects LoginActivity to its layout. The constructor finds each required view in source, stores
 * it in the activity's field, and routes clicks on tv_getSMS and bt_login to onViewClicked through
 * debouncing listeners. The two clickable views are also kept here, so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's tv_getSMS field is nulled
   * separately.
   */
  public View getSmsView;

  public View loginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getSMS, "field 'tv_getSMS' and method 'onViewClicked'");
    target.tv_getSMS = Utils.castView(view, R.id.tv_getSMS, "field 'tv_getSMS'", TextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    // The cast only checks that bt_login is a Button. The activity has no field for it, so the
    // result is dropped.
    Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb_isRead = Utils.findRequiredViewAsType(source, R.id.cb_isRead, "field 'cb_isRead'", CheckBox.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.tv_getSMS = null;
    target.et_verify = null;
    target.cb_isRead = null;
    target.tv_privacy = null;

    getSmsView.setOnClickListener(null);
    getSmsView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}

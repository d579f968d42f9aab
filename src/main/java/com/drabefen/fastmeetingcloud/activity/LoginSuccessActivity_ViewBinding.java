/*
 * Binds LoginSuccessActivity's three buttons to views in its layout and releases them again,
 * following Butterknife's Unbinder contract. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one takes any root view. Both fill the fields at once.
 * unbind() nulls the fields and the target, so a second call finds no target and throws.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class LoginSuccessActivity_ViewBinding implements Unbinder {
    public LoginSuccessActivity target;

    public LoginSuccessActivity_ViewBinding(LoginSuccessActivity loginSuccessActivity) {
        this(loginSuccessActivity, loginSuccessActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LoginSuccessActivity loginSuccessActivity = this.target;
        if (loginSuccessActivity != null) {
            this.target = null;
            loginSuccessActivity.btnBack = null;
            loginSuccessActivity.btnBinding = null;
            loginSuccessActivity.btnRegister = null;
            return;
        }
        // Reached only on a second unbind(), after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }

    public LoginSuccessActivity_ViewBinding(LoginSuccessActivity loginSuccessActivity, View view) {
        this.target = loginSuccessActivity;
        loginSuccessActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", Button.class);
        loginSuccessActivity.btnBinding = Utils.findRequiredViewAsType(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
        loginSuccessActivity.btnRegister = Utils.findRequiredViewAsType(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    }
}

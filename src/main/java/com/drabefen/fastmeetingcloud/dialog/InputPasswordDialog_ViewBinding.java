/*
 * Links the password dialog's text field and two buttons to the views with matching ids, searching
 * the dialog window's decor view by default, and unbind sets them back to null. The layout is set
 * in the dialog's onCreate, so binding can succeed only after that has run. A second unbind throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class InputPasswordDialog_ViewBinding implements Unbinder {
  public InputPasswordDialog target;

  public InputPasswordDialog_ViewBinding(InputPasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputPasswordDialog_ViewBinding(InputPasswordDialog target, View source) {
    this.target = target;

    target.edtTxtPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_room_password, "field 'edtTxtPassword'", EditText.class);
    // The field named banCancel is bound to the btn_cancle view.
    target.banCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'banCancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", Button.class);
  }

  @Override
  public void unbind() {
    InputPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxtPassword = null;
    target.banCancel = null;
    target.btnOK = null;
  }
}

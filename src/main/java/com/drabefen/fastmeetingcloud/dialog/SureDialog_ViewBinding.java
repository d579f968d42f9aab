/*
 * ButterKnife binding for SureDialog. It finds a message TextView and cancel and sure Buttons by
 * id and assigns them to the dialog's fields, and unbind clears them.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class SureDialog_ViewBinding implements Unbinder {
  public SureDialog target;

  public SureDialog_ViewBinding(SureDialog target) {
    // The default root is the dialog window's decor view, so the layout has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SureDialog_ViewBinding(SureDialog target, View source) {
    this.target = target;

    // Each lookup fails at bind time when its id is missing or the view has a different type.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    SureDialog target = this.target;
    // Bindings can be cleared only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}

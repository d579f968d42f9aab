/*
 * Points the dialog's four view fields at views found by id under a source view, and sets them
 * back to null in unbind.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PrivateUpdateDialog_ViewBinding implements Unbinder {
  public PrivateUpdateDialog target;

  public PrivateUpdateDialog_ViewBinding(PrivateUpdateDialog target) {
    // This form searches the dialog window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateUpdateDialog_ViewBinding(PrivateUpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // hold all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnUpdateLater = Utils.findRequiredViewAsType(source, R.id.btn_update_later, "field 'btnUpdateLater'", Button.class);
    target.btnUpdateNow = Utils.findRequiredViewAsType(source, R.id.btn_update_now, "field 'btnUpdateNow'", Button.class);
  }

  @Override
  public void unbind() {
    PrivateUpdateDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.btnUpdateLater = null;
    target.btnUpdateNow = null;
  }
}

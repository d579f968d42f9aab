/*
 * Binds the two buttons of a NoNetDialog to views found by id inside a source view, and clears
 * those fields again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's content view must already be set.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class NoNetDialog_ViewBinding implements Unbinder {
  public NoNetDialog target;

  public NoNetDialog_ViewBinding(NoNetDialog target) {
    // Looking up the decor view of the window reaches every view placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NoNetDialog_ViewBinding(NoNetDialog target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnCheckNet = Utils.findRequiredViewAsType(source, R.id.btn_check_net, "field 'btnCheckNet'", Button.class);
  }

  @Override
  public void unbind() {
    NoNetDialog target = this.target;
    // Unbinding can happen once: the target is cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnCheckNet = null;
  }
}

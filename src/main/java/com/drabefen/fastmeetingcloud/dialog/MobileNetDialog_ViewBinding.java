/*
 * Holds ButterKnife's view bindings for MobileNetDialog: one constructor fills the dialog's three
 * view fields from a root view, and unbind clears them again.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MobileNetDialog_ViewBinding implements Unbinder {
  public MobileNetDialog target;

  public MobileNetDialog_ViewBinding(MobileNetDialog target) {
    // With no root given, views are searched under the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MobileNetDialog_ViewBinding(MobileNetDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // rather than leaving the field null.
    target.noTipCheckBox = Utils.findRequiredViewAsType(source, R.id.no_tip_radiobutton, "field 'noTipCheckBox'", CheckBox.class);
    target.continueTextView = Utils.findRequiredViewAsType(source, R.id.continue_textview, "field 'continueTextView'", TextView.class);
    target.exitTextView = Utils.findRequiredViewAsType(source, R.id.exit_textview, "field 'exitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileNetDialog target = this.target;
    // unbind works once per binding; a second call throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTipCheckBox = null;
    target.continueTextView = null;
    target.exitTextView = null;
  }
}

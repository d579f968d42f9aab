/*
 * Connects a DoubleButtonDialog's six view fields to the views with matching ids in its layout,
 * and disconnects them again. The constructor looks up each view under a root view and casts it to
 * the field's type. unbind sets every field back to null, so the dialog no longer holds the views.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class DoubleButtonDialog_ViewBinding implements Unbinder {
  public DoubleButtonDialog target;

  public DoubleButtonDialog_ViewBinding(DoubleButtonDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's layout must already
    // be in its window when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleButtonDialog_ViewBinding(DoubleButtonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // and the quoted field name appears in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textview, "field 'contentTextView'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
    target.cancelTipCheckbox = Utils.findRequiredViewAsType(source, R.id.cancel_tip_checkbox, "field 'cancelTipCheckbox'", CheckBox.class);
    target.cancelTipLinearlayout = Utils.findRequiredViewAsType(source, R.id.cancel_tip_linearlayout, "field 'cancelTipLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoubleButtonDialog target = this.target;
    // target is cleared before the fields, so a second call throws instead of silently clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;
    target.leftButton = null;
    target.rightButton = null;
    target.cancelTipCheckbox = null;
    target.cancelTipLinearlayout = null;
  }
}

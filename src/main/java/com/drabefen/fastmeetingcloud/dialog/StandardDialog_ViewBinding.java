/*
 * ButterKnife binding for StandardDialog. It finds the message TextView and the two Buttons by id
 * in a view tree and assigns them to the dialog's public fields, and unbind clears them.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class StandardDialog_ViewBinding implements Unbinder {
  public StandardDialog target;

  public StandardDialog_ViewBinding(StandardDialog target) {
    // The default root is the window's decor view, so setContentView must already have run;
    // StandardDialog calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public StandardDialog_ViewBinding(StandardDialog target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes findRequiredViewAsType fail here instead of
    // leaving a null field.
    target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_textview, "field 'msgTextView'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
  }

  @Override
  public void unbind() {
    StandardDialog target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTextView = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}

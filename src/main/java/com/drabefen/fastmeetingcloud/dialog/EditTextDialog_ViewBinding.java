/*
 * Attaches the EditTextDialog's text field and two buttons to the views with matching ids,
 * searching the dialog window's decor view by default. unbind sets all three fields back to null.
 * A missing view or a wrong view class makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.EditTextClear;

public class EditTextDialog_ViewBinding implements Unbinder {
  public EditTextDialog target;

  public EditTextDialog_ViewBinding(EditTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditTextDialog_ViewBinding(EditTextDialog target, View source) {
    this.target = target;

    // The view is looked up as EditTextClear, so the layout's content_edittext view must be of
    // that class.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'contentTextView'", EditTextClear.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
  }

  @Override
  public void unbind() {
    EditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}

/*
 * Binds PermissionTipsDialog's container, title and two buttons, and routes button clicks to
 * onCancelClick and onOkClick through debouncing listeners. The button views are kept in fields so
 * unbind can detach their listeners after the dialog's fields are cleared.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PermissionTipsDialog_ViewBinding implements Unbinder {
  public PermissionTipsDialog target;

  /**
   * Raw views kept only for unbind; the dialog's own fields are nulled before the listeners are
   * removed.
   */
  public View cancelButtonView;
  public View okButtonView;

  public PermissionTipsDialog_ViewBinding(PermissionTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionTipsDialog_ViewBinding(final PermissionTipsDialog target, View source) {
    this.target = target;


    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.permission_tip_layout, "field 'linearLayout'", LinearLayout.class);
    View view;
    // A plain lookup comes first because the same view serves both as the Button field and as the
    // click source. The description text names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onCancelClick'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    cancelButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap cannot dismiss the
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onOkClick'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionTipsDialog target = this.target;
    // A second unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.buttonCancel = null;
    target.buttonOk = null;
    target.titleText = null;

    // The listeners are removed so that the views no longer call into the dialog after unbinding.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}

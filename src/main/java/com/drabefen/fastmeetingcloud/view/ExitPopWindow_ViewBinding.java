/*
 * Connects an ExitPopWindow to the views inside a given source view and routes two button clicks
 * to it, then undoes both in unbind. The constructor finds each required id under source, casts it
 * to the field's type and stores it on the target. For the two buttons it also keeps the raw view
 * here and attaches a listener that calls onExitClick or onCancelClick. unbind can run once per
 * binding; a second call throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ExitPopWindow_ViewBinding implements Unbinder {
  public ExitPopWindow target;

  public View exitButtonView;

  public View cancelButtonView;

  public ExitPopWindow_ViewBinding(final ExitPopWindow target, View source) {
    this.target = target;

    View view;
    target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_textview, "field 'msgTextView'", TextView.class);
    // The quoted description names both the field and the handler, so an error raised for a
    // missing right_button says what needed it.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'exitButton' and method 'onExitClick'");
    target.exitButton = Utils.castView(view, R.id.right_button, "field 'exitButton'", Button.class);
    // Kept separately so unbind can still detach the listener after target.exitButton has been set
    // to null.
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.left_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'containerLinearLayout'", LinearLayout.class);
    target.exitViewContainer = Utils.findRequiredViewAsType(source, R.id.exit_view_container, "field 'exitViewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExitPopWindow target = this.target;
    // The target is the only marker of a live binding, so a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so even if a later step throws, a repeat call still hits the
    // guard above.
    this.target = null;

    target.msgTextView = null;
    target.exitButton = null;
    target.cancelButton = null;
    target.containerLinearLayout = null;
    target.exitViewContainer = null;

    // Removing the listeners stops the anonymous classes from keeping a reference to the popup.
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}

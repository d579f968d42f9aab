/*
 * Attaches a FileShareMenuPopWindow to the views under a source view. The constructor looks up
 * four required ids. Three are cast to Button and stored on the target's fields, and each of the
 * four gets a click listener that calls the matching handler on the target. The raw views are kept
 * here so unbind can null the target's fields and detach all four listeners, and a second unbind
 * call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class FileShareMenuPopWindow_ViewBinding implements Unbinder {
  public FileShareMenuPopWindow target;

  public View fileViewButtonView;

  public View fileShareButtonView;

  public View fileShareCancelButtonView;

  public View backgroundView;

  public FileShareMenuPopWindow_ViewBinding(final FileShareMenuPopWindow target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and handler that need this id, so it identifies them
    // in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.button_file_view, "field 'buttonView' and method 'onViewClick'");
    target.buttonView = Utils.castView(view, R.id.button_file_view, "field 'buttonView'", Button.class);
    fileViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_file_share, "field 'buttonShare' and method 'onShareClick'");
    target.buttonShare = Utils.castView(view, R.id.button_file_share, "field 'buttonShare'", Button.class);
    fileShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_file_share_cancel, "field 'buttonCancel' and method 'onCancelClick'");
    target.buttonCancel = Utils.castView(view, R.id.button_file_share_cancel, "field 'buttonCancel'", Button.class);
    fileShareCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCancelClick takes no parameter, so the clicked view p0 is not passed on.
        target.onCancelClick();
      }
    });
    // The background has no field on the target and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.popwindow_background, "method 'onBackGroundClick'");
    // Kept only so unbind can detach its listener.
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackGroundClick();
      }
    });
  }

  @Override
  public void unbind() {
    FileShareMenuPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call throws at the guard above instead of running again.
    this.target = null;

    target.buttonView = null;
    target.buttonShare = null;
    target.buttonCancel = null;

    // Each stored view must be non-null here, which a single successful constructor run ensures.
    fileViewButtonView.setOnClickListener(null);
    fileViewButtonView = null;
    fileShareButtonView.setOnClickListener(null);
    fileShareButtonView = null;
    fileShareCancelButtonView.setOnClickListener(null);
    fileShareCancelButtonView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}

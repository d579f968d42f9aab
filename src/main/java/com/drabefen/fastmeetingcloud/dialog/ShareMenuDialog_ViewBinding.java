/*
 * ButterKnife binding for ShareMenuDialog. It finds the five share-menu TextViews by id in a view
 * tree and stores them in the dialog's public fields, and unbind clears them.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ShareMenuDialog_ViewBinding implements Unbinder {
  public ShareMenuDialog target;

  public ShareMenuDialog_ViewBinding(ShareMenuDialog target) {
    // Without an explicit root view, the dialog window's decor view is searched, so the layout
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareMenuDialog_ViewBinding(ShareMenuDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when an id is missing from the layout or its view
    // is not a TextView, instead of leaving the field null.
    target.newWhiteBoardTextView = Utils.findRequiredViewAsType(source, R.id.new_white_board_textview, "field 'newWhiteBoardTextView'", TextView.class);
    target.docTextView = Utils.findRequiredViewAsType(source, R.id.doc_textview, "field 'docTextView'", TextView.class);
    target.pictureTextView = Utils.findRequiredViewAsType(source, R.id.picture_textview, "field 'pictureTextView'", TextView.class);
    target.takePhotoTextView = Utils.findRequiredViewAsType(source, R.id.take_photo_textview, "field 'takePhotoTextView'", TextView.class);
    target.sendVncTextView = Utils.findRequiredViewAsType(source, R.id.send_vnc_textview, "field 'sendVncTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareMenuDialog target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newWhiteBoardTextView = null;
    target.docTextView = null;
    target.pictureTextView = null;
    target.takePhotoTextView = null;
    target.sendVncTextView = null;
  }
}

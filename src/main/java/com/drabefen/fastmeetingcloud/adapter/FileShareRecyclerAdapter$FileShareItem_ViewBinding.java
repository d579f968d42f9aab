/*
 * Connects the four view fields of a FileShareRecyclerAdapter file row to views found by id in the
 * row layout, and clears them again on unbind. The constructor looks up each view with
 * ButterKnife's Utils.findRequiredViewAsType, which throws if the view is missing or has another
 * type. The string argument names the field in that error.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class FileShareRecyclerAdapter$FileShareItem_ViewBinding implements Unbinder {
  public FileShareRecyclerAdapter.FileShareItem target;

  public FileShareRecyclerAdapter$FileShareItem_ViewBinding(FileShareRecyclerAdapter.FileShareItem target,
      View source) {
    this.target = target;

    target.previewImage = Utils.findRequiredViewAsType(source, R.id.file_share_preview, "field 'previewImage'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_share_name, "field 'fileName'", TextView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.file_share_time, "field 'recordTime'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_share_layout, "field 'fileLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileShareRecyclerAdapter.FileShareItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second unbind call finds null and
    // throws instead of silently doing nothing.
    this.target = null;

    target.previewImage = null;
    target.fileName = null;
    target.recordTime = null;
    target.fileLayout = null;
  }
}

/*
 * Binds the icon, arrow and name views of a file-list row to the public fields of a
 * FileListAdapter.ViewHolder on construction and sets them to null on unbind; a missing or wrongly
 * typed view makes the constructor fail.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class FileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FileListAdapter.ViewHolder target;

  public FileListAdapter$ViewHolder_ViewBinding(FileListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FileListAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIco = null;
    target.ivArrow = null;
    target.tvName = null;
  }
}

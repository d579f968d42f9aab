/*
 * Binds GroupFileActivity's list and empty view. It also sends iv_back clicks through a debouncing
 * listener to onViewClicked, and unbind undoes all of this once.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

public class GroupFileActivity_ViewBinding implements Unbinder {
  public GroupFileActivity target;

  public View viewBack;

  public GroupFileActivity_ViewBinding(final GroupFileActivity target, View source) {
    this.target = target;

    View view;
    target.lv_files = Utils.findRequiredViewAsType(source, R.id.lv_files, "field 'lv_files'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    // The back button is bound only to the click method, so no field is set and its type is not
    // checked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFileActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_files = null;
    target.emptyView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

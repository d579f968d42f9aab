/*
 * Looks up FriendFileActivity's list and empty view by id and stores them in the activity's public
 * fields. Debounced clicks on the back button are forwarded to onViewClicked. unbind reverses all
 * of this and may be called only once.
 */
package com.ixronix.jytusm.activity.friend;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

public class FriendFileActivity_ViewBinding implements Unbinder {
  public FriendFileActivity target;

  public View ivBackView;

  public FriendFileActivity_ViewBinding(final FriendFileActivity target, View source) {
    this.target = target;

    View view;
    target.lv_files = Utils.findRequiredViewAsType(source, R.id.lv_files, "field 'lv_files'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendFileActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_files = null;
    target.emptyView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

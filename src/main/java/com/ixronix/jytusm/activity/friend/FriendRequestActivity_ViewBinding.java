/*
 * Binds FriendRequestActivity's request list and empty view by id into the activity's fields. It
 * also attaches a debouncing click listener on the back arrow that forwards to onViewClicked.
 * unbind nulls those fields and removes the back listener. Because unbind clears target first,
 * calling it a second time throws IllegalStateException.
 */
package com.ixronix.jytusm.activity.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

public class FriendRequestActivity_ViewBinding implements Unbinder {
  public FriendRequestActivity target;

  public View backView;

  public FriendRequestActivity_ViewBinding(final FriendRequestActivity target, View source) {
    this.target = target;

    View view;
    target.rv_requests = Utils.findRequiredViewAsType(source, R.id.rv_requests, "field 'rv_requests'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    // The back arrow is looked up only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_requests = null;
    target.emptyView = null;

    // The listener is removed before the reference is dropped, so the view stops holding a
    // listener that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

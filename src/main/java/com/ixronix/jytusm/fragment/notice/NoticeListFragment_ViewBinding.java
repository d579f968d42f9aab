/*
 * Binds v_white, the empty view and the notice list from the layout, and clears them again on
 * unbind. A missing id makes construction throw, and a second unbind throws IllegalStateException.
 */
package com.ixronix.jytusm.fragment.notice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

public class NoticeListFragment_ViewBinding implements Unbinder {
  public NoticeListFragment target;

  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    // v_white needs no cast, so it is looked up as a plain View.
    target.v_white = Utils.findRequiredView(source, R.id.v_white, "field 'v_white'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", ListView.class);
  }

  @Override
  public void unbind() {
    NoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_white = null;
    target.emptyView = null;
    target.lv_notice = null;
  }
}

/*
 * Connects the activity's annotated fields and its click handler to the views of the inflated
 * layout. The constructor looks up each required view by id in `source`, assigns it to the
 * activity, and sends clicks on four views to onViewClicked. unbind clears those fields and
 * listeners and may run only once, because a second call throws.
 */
package com.ixronix.jytusm.activity.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.view.PathTextView;
import com.wizhe.jytusm.R;

public class SelectNoticePeopleActivity_ViewBinding implements Unbinder {
  public SelectNoticePeopleActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners. This
   * includes iv_back, which has no field on the activity.
   */
  public View watchView;

  public View selectAllView;

  public View confirmView;

  public View backView;

  public SelectNoticePeopleActivity_ViewBinding(final SelectNoticePeopleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from `source` or the view has another
    // type. The description string is used in that error message.
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", PathTextView.class);
    target.rv_contacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rv_contacts'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_watch, "field 'tv_watch' and method 'onViewClicked'");
    target.tv_watch = Utils.castView(view, R.id.tv_watch, "field 'tv_watch'", TextView.class);
    watchView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectAll, "field 'll_selectAll' and method 'onViewClicked'");
    target.ll_selectAll = Utils.castView(view, R.id.ll_selectAll, "field 'll_selectAll'", LinearLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb_contact = Utils.findRequiredViewAsType(source, R.id.cb_contact, "field 'cb_contact'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back is bound only for its click, so the view is kept locally and not assigned to a
    // field.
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
    SelectNoticePeopleActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_path = null;
    target.rv_contacts = null;
    target.emptyView = null;
    target.tv_watch = null;
    target.ll_selectAll = null;
    target.cb_contact = null;
    target.tv_confirm = null;

    // Removing the listeners stops the views from still calling into the destroyed activity
    // through these anonymous classes.
    watchView.setOnClickListener(null);
    watchView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects ForwardContactActivity's views to its fields and sends clicks on confirm, clear, watch
 * and back to onViewClicked. The watch and back views have no fields, so they are only looked up
 * to attach their listeners. The constructor fails if a required view is missing or of the wrong
 * type. unbind clears the six view fields and detaches all four listeners, and it may run only
 * once.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.callkit.R;

public class ForwardContactActivity_ViewBinding implements Unbinder {
  public ForwardContactActivity target;

  public View confirmView;

  public View deleteView;

  public View watchView;

  public View backView;

  public ForwardContactActivity_ViewBinding(final ForwardContactActivity target, View source) {
    this.target = target;

    View view;
    // The R imported here is io.rong.callkit.R, so only the confirm id is taken from it, while
    // every other id is fully qualified with the app's own R class.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, com.wizhe.jytusm.R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.tv_watch, "field 'tv_watch' and method 'onViewClicked'");
    // The result is discarded; the call only checks that the watch view really is a TextView and
    // fails if it is not.
    Utils.castView(view, com.wizhe.jytusm.R.id.tv_watch, "field 'tv_watch'", TextView.class);
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_noResult = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.ll_noResult, "field 'll_noResult'", LinearLayout.class);
    target.tv_noResult = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.tv_noResult, "field 'tv_noResult'", TextView.class);
    target.lv_contacts = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.lv_contacts, "field 'lv_contacts'", ListView.class);
    // The back button has no field, so the lookup message names only the method.
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForwardContactActivity target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm = null;
    target.et_search = null;
    target.iv_delete = null;
    target.ll_noResult = null;
    target.tv_noResult = null;
    target.lv_contacts = null;

    // Each of the four click listeners is removed before its reference is dropped, so none of the
    // views can call into the activity after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    watchView.setOnClickListener(null);
    watchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

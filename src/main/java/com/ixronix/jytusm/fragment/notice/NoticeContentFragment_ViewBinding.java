/*
 * Looks up the content fragment's views in the inflated layout, stores them in its fields and
 * routes clicks on the operation button to onViewClicked; unbind reverses all of it.
 * ButterKnife.bind in the fragment creates this class, so every id used here must exist in
 * fragment_notice_content.
 */
package com.ixronix.jytusm.fragment.notice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.jytusm.view.NestedListView;

import io.rong.imkit.R;

public class NoticeContentFragment_ViewBinding implements Unbinder {
  public NoticeContentFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own button field has
   * been cleared.
   */
  public View operationView;

  public NoticeContentFragment_ViewBinding(final NoticeContentFragment target, View source) {
    this.target = target;

    View view;
    // tv_content resolves through io.rong.imkit.R, the same resource class named in the fragment's
    // annotation, while the other ids come from the app's R. Each lookup throws if the id is
    // missing or the view has the wrong type, and the message names the field.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_publisher = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.tv_publisher, "field 'tv_publisher'", TextView.class);
    target.tv_file = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.tv_file, "field 'tv_file'", TextView.class);
    target.lv_files = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.lv_files, "field 'lv_files'", NestedListView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.bt_operation, "field 'bt_operation' and method 'onViewClicked'");
    target.bt_operation = Utils.castView(view, com.wizhe.jytusm.R.id.bt_operation, "field 'bt_operation'", Button.class);
    operationView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap opens the dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeContentFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_time = null;
    target.tv_publisher = null;
    target.tv_file = null;
    target.lv_files = null;
    target.ll_operation = null;
    target.bt_operation = null;

    operationView.setOnClickListener(null);
    operationView = null;
  }
}

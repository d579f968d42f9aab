/*
 * Binds GroupImageActivity's eight field views and wires five clickable views to onViewClicked
 * through debouncing listeners. The imported R is io.rong.imkit.R, so tv_title resolves through
 * it, while every other id is written in full with the app's R. unbind clears fields and listeners
 * once and throws on a second call.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import io.rong.imkit.R;

public class GroupImageActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null after unbind, and that null is how a repeated unbind is detected.
   */
  public GroupImageActivity target;

  /**
   * The five view references below exist only so that unbind can detach their click listeners.
   */
  public View viewOperation;

  public View viewForward;

  public View viewDelete;

  public View viewDownload;

  public View viewBack;

  public GroupImageActivity_ViewBinding(final GroupImageActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the imported imkit R, which matches the @BindView annotation on the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.tv_operation, "field 'tv_operation' and method 'onViewClicked'");
    // castView both checks the type and assigns the field, so tv_operation is usable as a TextView
    // and is clickable too.
    target.tv_operation = Utils.castView(view, com.wizhe.jytusm.R.id.tv_operation, "field 'tv_operation'", TextView.class);
    viewOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result is thrown away. The call only checks that the layout has fl_content as a
    // FrameLayout and throws if it does not.
    Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.gv_images = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.gv_images, "field 'gv_images'", GridView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_forward, "field 'iv_forward' and method 'onViewClicked'");
    target.iv_forward = Utils.castView(view, com.wizhe.jytusm.R.id.iv_forward, "field 'iv_forward'", ImageView.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, com.wizhe.jytusm.R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_download, "field 'iv_download' and method 'onViewClicked'");
    target.iv_download = Utils.castView(view, com.wizhe.jytusm.R.id.iv_download, "field 'iv_download'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only to the click method, so no field is set and its type is not
    // checked.
    view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.iv_back, "method 'onViewClicked'");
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
    GroupImageActivity target = this.target;
    // The null check plus the early reset of target make unbind usable once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_operation = null;
    target.gv_images = null;
    target.emptyView = null;
    target.ll_operation = null;
    target.iv_forward = null;
    target.iv_delete = null;
    target.iv_download = null;

    // Each anonymous listener captured the activity. Removing all five lets the views stop
    // referring to it.
    viewOperation.setOnClickListener(null);
    viewOperation = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

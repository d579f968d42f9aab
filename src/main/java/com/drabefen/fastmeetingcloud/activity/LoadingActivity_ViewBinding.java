/*
 * Binds LoadingActivity's loading image, progress text and cancel text fields from a root view,
 * which defaults to the window's decor view, and nulls them on unbind. A missing id or wrong view
 * type fails at bind time, and calling unbind twice throws IllegalStateException because the first
 * call clears target.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  public LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'progressTextView'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.progressTextView = null;
    target.cancelTextView = null;
  }
}

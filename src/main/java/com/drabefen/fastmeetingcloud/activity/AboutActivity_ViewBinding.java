/*
 * Binds the toolbar and content views of AboutActivity by id and clears them again on unbind, so
 * the activity's fields hold views only between the two calls.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.AboutLayout;
import com.drabefen.fastmeetingcloud.view.BackToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks views up under the window's decor view, which holds the whole content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.about_toolbar, "field 'toolBar'", BackToolBar.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_content, "field 'aboutLayout'", AboutLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.aboutLayout = null;
  }
}

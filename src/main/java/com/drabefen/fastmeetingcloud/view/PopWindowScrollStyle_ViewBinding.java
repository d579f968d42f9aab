/*
 * Binds the three controls of the scroll-style popup to its click handlers: scroll, fix and close.
 * Each lookup throws if the layout lacks the id. unbind() is allowed once; it removes each
 * listener and clears the references.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PopWindowScrollStyle_ViewBinding implements Unbinder {
  public PopWindowScrollStyle target;

  /**
   * Scroll button; the other two fields hold the fix button and the close area.
   */
  public View view1000;

  public View viewffe;

  public View view11ef;

  public PopWindowScrollStyle_ViewBinding(final PopWindowScrollStyle target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_scroll, "method 'onScrollClick'");
    view1000 = view;
    // The debouncing listener lets only one of several rapid clicks through, so styleChange is not
    // sent twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fix, "method 'onFixClick'");
    viewffe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFixClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onCloseClick'");
    view11ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1000.setOnClickListener(null);
    view1000 = null;
    viewffe.setOnClickListener(null);
    viewffe = null;
    view11ef.setOnClickListener(null);
    view11ef = null;
  }
}

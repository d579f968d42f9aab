/*
 * Wires the color-picker popup's close area and its eight color buttons to the popup's click
 * handlers, and later undoes that wiring. The constructor looks up each view in the inflated
 * layout, keeps it in a field and attaches a click listener that calls back into the target.
 * unbind() must run only once, after binding, and it removes every listener and reference again so
 * the views no longer point at the popup.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PopWindowColorSelect_ViewBinding implements Unbinder {
  public PopWindowColorSelect target;

  /**
   * Close area; kept so unbind() can remove its listener.
   */
  public View view11ef;

  public View view132d;

  public View view1332;

  public View view132e;

  public View view132f;

  public View view1333;

  public View view133e;

  public View view1336;

  public View view133a;

  public PopWindowColorSelect_ViewBinding(final PopWindowColorSelect target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the handler in that
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onCloseClick'");
    view11ef = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    // All eight color buttons call the same onColorClick, so the popup must tell them apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.rb_black, "method 'onColorClick'");
    view132d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_gray, "method 'onColorClick'");
    view1332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_blue, "method 'onColorClick'");
    view132e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_blue2, "method 'onColorClick'");
    view132f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_green, "method 'onColorClick'");
    view1333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yellow, "method 'onColorClick'");
    view133e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_orange, "method 'onColorClick'");
    view1336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_red, "method 'onColorClick'");
    view133a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting the listener to null drops the anonymous listener, which holds the target, so the
    // popup is no longer reachable from its views.
    view11ef.setOnClickListener(null);
    view11ef = null;
    view132d.setOnClickListener(null);
    view132d = null;
    view1332.setOnClickListener(null);
    view1332 = null;
    view132e.setOnClickListener(null);
    view132e = null;
    view132f.setOnClickListener(null);
    view132f = null;
    view1333.setOnClickListener(null);
    view1333 = null;
    view133e.setOnClickListener(null);
    view133e = null;
    view1336.setOnClickListener(null);
    view1336 = null;
    view133a.setOnClickListener(null);
    view133a = null;
  }
}

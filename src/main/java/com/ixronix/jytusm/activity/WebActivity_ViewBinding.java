/*
 * Connects WebActivity's fields to its layout's views and sends clicks on seven views to its
 * onViewClicked. The constructor fills the fields and attaches debounced listeners, keeping a
 * reference to each clickable view. unbind nulls the fields, removes those listeners and throws if
 * called twice. Every lookup is required, so a missing view or a wrong type stops binding with an
 * exception that names the field.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.jytusm.util.WebProgress;
import com.wizhe.jytusm.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null first so that a repeat call
   * can be detected.
   */
  public WebActivity target;

  /**
   * These seven views are kept only so unbind can clear their listeners; iv_back, iv_refresh,
   * iv_share and iv_close have no field on the activity.
   */
  public View backView;

  public View copyView;

  public View lastView;

  public View nextView;

  public View refreshView;

  public View shareView;

  public View closeView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // The cast result is not used; the call only confirms the view is an ImageView.
    Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id constant comes from io.rong.imkit rather than the app's package, so the lookup
    // succeeds only if the title view in this layout carries that id.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_loadingFail = Utils.findRequiredViewAsType(source, R.id.iv_loadingFail, "field 'iv_loadingFail'", ImageView.class);
    target.wv_webView = Utils.findRequiredViewAsType(source, R.id.wv_webView, "field 'wv_webView'", WebView.class);
    target.pb_circle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'pb_circle'", ProgressBar.class);
    // pb_process must be a WebProgress from the util package; a plain ProgressBar in that place
    // would fail the cast.
    target.pb_process = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'pb_process'", WebProgress.class);
    // iv_last and iv_next are both stored on the activity and are also clickable.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'iv_last' and method 'onViewClicked'");
    target.iv_last = Utils.castView(view, R.id.iv_last, "field 'iv_last'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onViewClicked'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as iv_back: a type check and a listener, with no field.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Throws on a second call, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine fields bound above are reset; other state on the activity is left alone.
    target.rl_head = null;
    target.tv_title = null;
    target.tv_copy = null;
    target.iv_loadingFail = null;
    target.wv_webView = null;
    target.pb_circle = null;
    target.pb_process = null;
    target.iv_last = null;
    target.iv_next = null;

    // Detaching the listeners stops the views from calling into the activity after it is unbound.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

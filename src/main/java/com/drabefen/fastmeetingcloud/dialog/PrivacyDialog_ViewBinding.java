/*
 * Binds PrivacyDialog's six TextViews by id. Three of them, the privacy link and the agree and
 * disagree buttons, send clicks to the single onViewClicked handler, which branches on the view
 * id. The clickable views are also kept in fields so unbind can remove their listeners after
 * clearing the dialog's fields.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  public PrivacyDialog target;

  /**
   * The raw click sources are kept only so unbind can detach their listeners.
   */
  public View privacyClickView;
  public View agreeClickView;
  public View disagreeClickView;

  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    target.productNameView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productNameView'", TextView.class);
    View view;
    // The lookup's description text names both the field and the handler method, so a missing id
    // reports both in the error.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'privacyView' and method 'onViewClicked'");
    target.privacyView = Utils.castView(view, R.id.tv_privacy, "field 'privacyView'", TextView.class);
    privacyClickView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot run a state change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.dividerView = Utils.findRequiredViewAsType(source, R.id.tv_privacy_divider, "field 'dividerView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'agreeView' and method 'onViewClicked'");
    target.agreeView = Utils.castView(view, R.id.tv_agree, "field 'agreeView'", TextView.class);
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'disagreeView' and method 'onViewClicked'");
    target.disagreeView = Utils.castView(view, R.id.tv_disagree, "field 'disagreeView'", TextView.class);
    disagreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip view has no listener here; its links work through the movement method set in
    // initViews.
    target.privacyTipView = Utils.findRequiredViewAsType(source, R.id.tv_privacy_tip, "field 'privacyTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameView = null;
    target.privacyView = null;
    target.dividerView = null;
    target.agreeView = null;
    target.disagreeView = null;
    target.privacyTipView = null;

    // Detaching the listeners stops clicks from reaching a dialog whose view fields are now null.
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    disagreeClickView.setOnClickListener(null);
    disagreeClickView = null;
  }
}

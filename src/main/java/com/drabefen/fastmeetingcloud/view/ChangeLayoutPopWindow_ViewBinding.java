/*
 * Wires ChangeLayoutPopWindow to its inflated view for ButterKnife. The constructor finds each
 * required view in source, casts it into the matching target field, and attaches a debouncing
 * click listener that forwards to the target's handler. The clickable views are also kept in this
 * object's fields so unbind can detach their listeners. unbind works once: it clears the target's
 * view fields and the listeners, and a second call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ChangeLayoutPopWindow_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a repeated unbind is detected.
   */
  public ChangeLayoutPopWindow target;

  public View viewLayout1;

  public View viewLayout2;

  public View viewLayout3;

  public View viewButtonOk;

  public View viewLayoutClose;

  public ChangeLayoutPopWindow_ViewBinding(final ChangeLayoutPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and handler for that failure message.
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onLayout1Click'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    viewLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayout1Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onLayout2Click'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayout2Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onLayout3Click'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayout3Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onOkClick'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClick(clicked);
      }
    });
    // The three marker images have no click handler, so each is looked up and cast in one step and
    // is not kept in this binding.
    target.dataSelect = Utils.findRequiredViewAsType(source, R.id.select_data_img, "field 'dataSelect'", ImageView.class);
    target.divideSelect = Utils.findRequiredViewAsType(source, R.id.select_divide_img, "field 'divideSelect'", ImageView.class);
    target.fourSelect = Utils.findRequiredViewAsType(source, R.id.select_four_img, "field 'fourSelect'", ImageView.class);
    // layout_close has a click handler but no field in the target, so only its listener is wired
    // and remembered.
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onCloseClick'");
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLayoutPopWindow target = this.target;
    // The target is read and the field cleared before any view field is touched, so the guard
    // still trips on a second call even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.buttonOk = null;
    target.dataSelect = null;
    target.divideSelect = null;
    target.fourSelect = null;

    // Each listener is removed so the views stop holding the anonymous classes that refer to the
    // target.
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
  }
}

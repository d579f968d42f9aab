/*
 * Binds PersonMenuPopWindow's four views from the inflated source and wires each one to its click
 * method through DebouncingOnClickListener. The raw views are kept so unbind can detach the
 * listeners. Each block looks the view up once with findRequiredView, casts it for the typed
 * field, stores the view, and sets the listener; a missing id or wrong type fails at bind time.
 * unbind clears the popup's fields and this object's view references, and may be called only once.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * 个人菜单项
 * 
 */
public class PersonMenuPopWindow_ViewBinding implements Unbinder {
  public PersonMenuPopWindow target;

  public View popBackgroundView;
  public View changePersonInfoView;
  public View personCancelView;

  public View cancellationRegisterView;

  /**
   * target is final so the anonymous listeners can capture it. They call the popup directly rather
   * than through this.target, which unbind sets to null.
   */
  public PersonMenuPopWindow_ViewBinding(final PersonMenuPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.popwindow_background, "field 'popBackground' and method 'onBackGroundClick'");
    target.popBackground = Utils.castView(view, R.id.popwindow_background, "field 'popBackground'", RelativeLayout.class);
    popBackgroundView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables, so rapid repeat
    // taps on any of these views run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBackGroundClick takes no view argument, so the clicked view is not passed on here,
        // unlike the other three handlers.
        target.onBackGroundClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.button_change_info, "field 'changePersonInfo' and method 'onChangeInfoClick'");
    target.changePersonInfo = Utils.castView(view, R.id.button_change_info, "field 'changePersonInfo'", Button.class);
    changePersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeInfoClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'personCancel' and method 'onCancelClick'");
    target.personCancel = Utils.castView(view, R.id.button_cancel, "field 'personCancel'", Button.class);
    personCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });

    // 注销账号按钮
    view = Utils.findRequiredView(source, R.id.button_cancellation_register, "field 'cancellationRegister' and method 'onCancelRegisterClick'");
    target.cancellationRegister = Utils.castView(view, R.id.button_cancellation_register, "field 'cancellationRegister'", Button.class);
    cancellationRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelRegisterClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonMenuPopWindow target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popBackground = null;
    target.changePersonInfo = null;
    target.personCancel = null;

    target.cancellationRegister = null;

    // Listeners are removed from the stored views here, not from the popup fields, which were set
    // to null just above.
    popBackgroundView.setOnClickListener(null);
    popBackgroundView = null;
    changePersonInfoView.setOnClickListener(null);
    changePersonInfoView = null;
    personCancelView.setOnClickListener(null);
    personCancelView = null;

    //移除注销账号的监听
    cancellationRegisterView.setOnClickListener(null);
    cancellationRegisterView = null;
  }
}

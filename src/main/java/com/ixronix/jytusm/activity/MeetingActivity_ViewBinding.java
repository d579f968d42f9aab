/*
 * Connects MeetingActivity to its layout. The constructor stores et_code, et_pwd, iv_delete and
 * et_nickname in the activity. It routes clicks on iv_delete, bt_join and iv_back to onViewClicked
 * through debouncing listeners. Those three clickable views are kept in this object, so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class MeetingActivity_ViewBinding implements Unbinder {
  public MeetingActivity target;

  public View deleteView;

  public View joinView;

  public View backView;

  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    this.target = target;

    View view;
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_join, "field 'bt_join' and method 'onViewClicked'");
    // bt_join is only type-checked as a Button; the activity keeps no field for it.
    Utils.castView(view, R.id.bt_join, "field 'bt_join'", Button.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.et_pwd = null;
    target.iv_delete = null;
    target.et_nickname = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

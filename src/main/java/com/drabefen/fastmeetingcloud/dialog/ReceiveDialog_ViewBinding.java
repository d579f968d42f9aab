/*
 * Points the dialog's back button, three radio buttons and radio group at views found by id under
 * a source view, and sets all five back to null in unbind.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ReceiveDialog_ViewBinding implements Unbinder {
  public ReceiveDialog target;

  public ReceiveDialog_ViewBinding(ReceiveDialog target) {
    // This form searches the dialog window's decor view, so the content view must already be set,
    // as ReceiveDialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveDialog_ViewBinding(ReceiveDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must hold all five.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.rbReceiveVideoWifiAndData = Utils.findRequiredViewAsType(source, R.id.rb_receive_video_wifi_and_data, "field 'rbReceiveVideoWifiAndData'", RadioButton.class);
    target.rbReceiveVideoWifi = Utils.findRequiredViewAsType(source, R.id.rb_receive_video_wifi, "field 'rbReceiveVideoWifi'", RadioButton.class);
    target.rbReceiveVideoNo = Utils.findRequiredViewAsType(source, R.id.rb_receive_video_no, "field 'rbReceiveVideoNo'", RadioButton.class);
    target.rgReceiveVideo = Utils.findRequiredViewAsType(source, R.id.rg_receive_video, "field 'rgReceiveVideo'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ReceiveDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rbReceiveVideoWifiAndData = null;
    target.rbReceiveVideoWifi = null;
    target.rbReceiveVideoNo = null;
    target.rgReceiveVideo = null;
  }
}

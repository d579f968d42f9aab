/*
 * Looks up the four views of a robot pen list row in a source view and stores them into a
 * RobotPenAdapter.PageItem, then nulls them again on unbind. Every lookup is required and typed,
 * so a missing id or a view of another class fails binding with an error naming the field.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RobotPenAdapter$PageItem_ViewBinding implements Unbinder {
  public RobotPenAdapter.PageItem target;

  public RobotPenAdapter$PageItem_ViewBinding(RobotPenAdapter.PageItem target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
    target.deviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'deviceAddress'", TextView.class);
    target.connectedTextView = Utils.findRequiredViewAsType(source, R.id.tv_robot_connected, "field 'connectedTextView'", TextView.class);
    target.connectingView = Utils.findRequiredViewAsType(source, R.id.iv_robot_connecting, "field 'connectingView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RobotPenAdapter.PageItem target = this.target;
    // Unbind works only once: target is nulled on the first call, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceAddress = null;
    target.connectedTextView = null;
    target.connectingView = null;
  }
}

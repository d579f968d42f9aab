/*
 * Fills the dialog's view fields by looking up each id in a source view, and clears them again in
 * unbind. The one-argument constructor uses the dialog window's decor view as the source.
 * Utils.findRequiredViewAsType throws when an id is missing or has a different view type, and the
 * field name is given for the error message. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.BatteryView;

public class RobotInfoDialog_ViewBinding implements Unbinder {
  public RobotInfoDialog target;

  public RobotInfoDialog_ViewBinding(RobotInfoDialog target) {
    // The window must already exist and hold the inflated layout, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RobotInfoDialog_ViewBinding(RobotInfoDialog target, View source) {
    this.target = target;

    target.penToolbar = Utils.findRequiredViewAsType(source, R.id.info_robot_toolbar, "field 'penToolbar'", BackToolBar.class);
    target.infoRobotName = Utils.findRequiredViewAsType(source, R.id.info_robot_name, "field 'infoRobotName'", TextView.class);
    target.infoRobotAddress = Utils.findRequiredViewAsType(source, R.id.info_robot_address, "field 'infoRobotAddress'", TextView.class);
    target.infoRobotBattery = Utils.findRequiredViewAsType(source, R.id.info_robot_battery, "field 'infoRobotBattery'", BatteryView.class);
    target.robotInfoMore = Utils.findRequiredViewAsType(source, R.id.robot_info_more, "field 'robotInfoMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    RobotInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.penToolbar = null;
    target.infoRobotName = null;
    target.infoRobotAddress = null;
    target.infoRobotBattery = null;
    target.robotInfoMore = null;
  }
}

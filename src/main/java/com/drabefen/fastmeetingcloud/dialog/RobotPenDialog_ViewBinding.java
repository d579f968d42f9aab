/*
 * Connects RobotPenDialog's public view fields to the views in its layout, and clears them again
 * later. The one-argument constructor searches the dialog window's decor view. The two-argument
 * constructor looks up each id under the given root and requires a view of the stated type for
 * each field. unbind nulls every field and the stored target, so a second unbind throws.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;

public class RobotPenDialog_ViewBinding implements Unbinder {
  public RobotPenDialog target;

  public RobotPenDialog_ViewBinding(RobotPenDialog target) {
    // Searching the decor view means setContentView must already have run on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  public RobotPenDialog_ViewBinding(RobotPenDialog target, View source) {
    this.target = target;

    // Each message string names its field, for the error raised when the id is missing or the view
    // has the wrong type.
    target.penToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_pen_toolbar, "field 'penToolbar'", BackToolBar.class);
    target.penListView = Utils.findRequiredViewAsType(source, R.id.dialog_pen_listview, "field 'penListView'", ListView.class);
    target.robotListLayout = Utils.findRequiredView(source, R.id.robot_list_layout, "field 'robotListLayout'");
    target.noRobotLayout = Utils.findRequiredView(source, R.id.layout_no_robot, "field 'noRobotLayout'");
    target.robotScanningView = Utils.findRequiredViewAsType(source, R.id.iv_robot_scanning, "field 'robotScanningView'", ImageView.class);
    target.robotSwipeLayout = Utils.findRequiredViewAsType(source, R.id.robot_srl_room_list, "field 'robotSwipeLayout'", SwipeRefreshLayout.class);
    target.robotRefreshBtn = Utils.findRequiredViewAsType(source, R.id.robot_refresh_btn, "field 'robotRefreshBtn'", Button.class);
    target.scanningRelativilayout = Utils.findRequiredViewAsType(source, R.id.rl_scanning, "field 'scanningRelativilayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RobotPenDialog target = this.target;
    // The stored target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.penToolbar = null;
    target.penListView = null;
    target.robotListLayout = null;
    target.noRobotLayout = null;
    target.robotScanningView = null;
    target.robotSwipeLayout = null;
    target.robotRefreshBtn = null;
    target.scanningRelativilayout = null;
  }
}

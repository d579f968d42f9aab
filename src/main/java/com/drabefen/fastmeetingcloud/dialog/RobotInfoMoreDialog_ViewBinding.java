/*
 * Fills the menu dialog's seven view fields from a source view, and sets them back to null in
 * unbind. The one-argument constructor uses the dialog window's decor view as the source.
 * Utils.findRequiredViewAsType throws when an id is absent or its view is not of the expected
 * class, and the field name is given for the error message. Both layouts are looked up together,
 * because the dialog switches between them by visibility. unbind may run only once.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RobotInfoMoreDialog_ViewBinding implements Unbinder {
  public RobotInfoMoreDialog target;

  public RobotInfoMoreDialog_ViewBinding(RobotInfoMoreDialog target) {
    // Needs the content view set first, so the decor view already holds the layout.
    this(target, target.getWindow().getDecorView());
  }

  public RobotInfoMoreDialog_ViewBinding(RobotInfoMoreDialog target, View source) {
    this.target = target;

    // Each lookup passes the expected class, so a mismatch between layout and field type fails
    // here rather than at first use.
    target.layoutRobotMore = Utils.findRequiredViewAsType(source, R.id.layout_robot_more_menu, "field 'layoutRobotMore'", LinearLayout.class);
    target.layoutRobotRename = Utils.findRequiredViewAsType(source, R.id.layout_robot_rename, "field 'layoutRobotRename'", RelativeLayout.class);
    target.ivRobotEditName = Utils.findRequiredViewAsType(source, R.id.tv_robot_edit_name, "field 'ivRobotEditName'", TextView.class);
    target.tvRobotDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_robot_disconnect, "field 'tvRobotDisconnect'", TextView.class);
    target.editRobotRename = Utils.findRequiredViewAsType(source, R.id.robot_rename_edit, "field 'editRobotRename'", EditText.class);
    target.tvRobotRenameOk = Utils.findRequiredViewAsType(source, R.id.robot_rename_ok, "field 'tvRobotRenameOk'", TextView.class);
    target.tvRobotRenameCancel = Utils.findRequiredViewAsType(source, R.id.robot_rename_cancel, "field 'tvRobotRenameCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    RobotInfoMoreDialog target = this.target;
    // A second unbind, or one after clearing, throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the dialog.
    this.target = null;

    target.layoutRobotMore = null;
    target.layoutRobotRename = null;
    target.ivRobotEditName = null;
    target.tvRobotDisconnect = null;
    target.editRobotRename = null;
    target.tvRobotRenameOk = null;
    target.tvRobotRenameCancel = null;
  }
}

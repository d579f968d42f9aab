/*
 * Fills SettingDialog's toolbar and settings layout fields from the views with matching ids under
 * a source view, defaulting to the dialog window's decor view, and throws when a required id is
 * absent. unbind nulls both fields.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.MeetingSettingLayout;

public class SettingDialog_ViewBinding implements Unbinder {
  public SettingDialog target;

  public SettingDialog_ViewBinding(SettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingDialog_ViewBinding(SettingDialog target, View source) {
    this.target = target;

    target.settingToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_setting_toolbar, "field 'settingToolbar'", BackToolBar.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.dialog_setting_layout, "field 'settingLayout'", MeetingSettingLayout.class);
  }

  @Override
  public void unbind() {
    SettingDialog target = this.target;
    // A repeated unbind finds no target and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingToolbar = null;
    target.settingLayout = null;
  }
}

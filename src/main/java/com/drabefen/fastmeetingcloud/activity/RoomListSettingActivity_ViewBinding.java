/*
 * Looks up the settings screen's back button, log-out button and settings layout by id, stores
 * them in the activity's public fields, and clears them again on unbind.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.RoomListSettingLayout;

public class RoomListSettingActivity_ViewBinding implements Unbinder {
  public RoomListSettingActivity target;

  public RoomListSettingActivity_ViewBinding(RoomListSettingActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RoomListSettingActivity_ViewBinding(RoomListSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'btnExit'", Button.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", RoomListSettingLayout.class);
  }

  @Override
  public void unbind() {
    RoomListSettingActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnExit = null;
    target.settingLayout = null;
  }
}

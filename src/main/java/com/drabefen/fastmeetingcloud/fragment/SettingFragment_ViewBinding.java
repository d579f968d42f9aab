/*
 * Finds the setting fragment's eight views by id in the given root view and stores each into its
 * matching field. These are the title bar pieces, the exit button, the person row with its name
 * and cornet text, the settings layout and the person button. unbind detaches the target and nulls
 * all eight fields.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.RoomListSettingLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view type fails the constructor. The layout must therefore
    // contain all eight ids, including btnBack and cornet_tv, which the fragment never reads
    // otherwise.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'btnExit'", Button.class);
    target.personView = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'personView'", LinearLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nicknameTv'", TextView.class);
    target.userCornetTv = Utils.findRequiredViewAsType(source, R.id.cornet_tv, "field 'userCornetTv'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", RoomListSettingLayout.class);
    target.personButton = Utils.findRequiredViewAsType(source, R.id.imageview_person_button, "field 'personButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A repeated unbind throws; SettingFragment calls it once per view, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnExit = null;
    target.personView = null;
    target.nicknameTv = null;
    target.userCornetTv = null;
    target.settingLayout = null;
    target.personButton = null;
  }
}

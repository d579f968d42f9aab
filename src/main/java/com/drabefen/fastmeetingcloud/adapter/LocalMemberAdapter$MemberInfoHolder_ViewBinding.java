/*
 * Connects the four view fields of a LocalMemberAdapter contact row holder (checkbox, name, phone
 * and row layout) to views found by id, and nulls them on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if the view is absent or has another type. A second
 * unbind call throws, because target is already null.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class LocalMemberAdapter$MemberInfoHolder_ViewBinding implements Unbinder {
  public LocalMemberAdapter.MemberInfoHolder target;

  public LocalMemberAdapter$MemberInfoHolder_ViewBinding(LocalMemberAdapter.MemberInfoHolder target,
      View source) {
    this.target = target;

    target.cbAddUser = Utils.findRequiredViewAsType(source, R.id.cb_add_user, "field 'cbAddUser'", CheckBox.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.rlContactsInfoItem = Utils.findRequiredViewAsType(source, R.id.rl_contacts_info_item, "field 'rlContactsInfoItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocalMemberAdapter.MemberInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a repeated unbind detectable.
    this.target = null;

    target.cbAddUser = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.rlContactsInfoItem = null;
  }
}

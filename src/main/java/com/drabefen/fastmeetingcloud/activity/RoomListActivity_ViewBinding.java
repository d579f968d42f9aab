/*
 * Binds RoomListActivity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. Each lookup is required and type-checked, so a missing id or a wrong view type
 * fails at binding time rather than later. unbind nulls every field it set and the stored target,
 * and a second call throws.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RoomListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  public RoomListActivity target;

  public RoomListActivity_ViewBinding(RoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ivKnow is not set here; initViews takes it from the popup layout.
   */
  public RoomListActivity_ViewBinding(RoomListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join_meeting, "field 'btnJoin'", Button.class);
    target.btnCreateMeeting = Utils.findRequiredViewAsType(source, R.id.btn_create_room, "field 'btnCreateMeeting'", Button.class);
    target.rlButtonGroup = Utils.findRequiredViewAsType(source, R.id.rl_button_group, "field 'rlButtonGroup'", RelativeLayout.class);
    target.ivCreateGroup = Utils.findRequiredViewAsType(source, R.id.iv_tcreate_group, "field 'ivCreateGroup'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'radioGroup'", RadioGroup.class);
    target.contactsButton = Utils.findRequiredViewAsType(source, R.id.rb_contacts, "field 'contactsButton'", RadioButton.class);
    target.homePageButton = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'homePageButton'", RadioButton.class);
    target.fileShareButton = Utils.findRequiredViewAsType(source, R.id.rb_file_share, "field 'fileShareButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the views can still be nulled after
    // the double-unbind check.
    RoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnJoin = null;
    target.btnCreateMeeting = null;
    target.rlButtonGroup = null;
    target.ivCreateGroup = null;
    target.rlToolbar = null;
    target.radioGroup = null;
    target.contactsButton = null;
    target.homePageButton = null;
    target.fileShareButton = null;
  }
}

/*
 * Connects a CreateMeetingActivity to thirteen views of its layout, then releases them again. The
 * constructor finds each view by resource id, checks its type and stores it in the matching public
 * field of the activity. unbind later sets those fields back to null and drops the target. Binding
 * has to happen before the activity reads any of these fields, and unbind may run only once per
 * binding object.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CreateMeetingActivity_ViewBinding implements Unbinder {
  public CreateMeetingActivity target;

  /**
   * With no root view given, the window's decor view is used, so every id is searched across the
   * whole activity window.
   */
  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType looks each id up under source and casts the view to the stated class,
   * throwing if the view is missing or has the wrong type, so a layout change fails here and not
   * later.
   */
  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.edtTxtRoomName = Utils.findRequiredViewAsType(source, R.id.edtTxt_room_name, "field 'edtTxtRoomName'", EditText.class);
    target.chairCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_chair_enable, "field 'chairCheckBox'", CheckBox.class);
    target.edtTxtChairPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_chair_password, "field 'edtTxtChairPassword'", EditText.class);
    target.rlChairPassword = Utils.findRequiredViewAsType(source, R.id.rl_chair_password, "field 'rlChairPassword'", RelativeLayout.class);
    target.btnLoginType = Utils.findRequiredViewAsType(source, R.id.btn_login_type, "field 'btnLoginType'", Button.class);
    target.meetingPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_room_password, "field 'meetingPasswordCheckBox'", CheckBox.class);
    target.rlEnableMeetingPassword = Utils.findRequiredViewAsType(source, R.id.rl_enable_meeting_password, "field 'rlEnableMeetingPassword'", RelativeLayout.class);
    target.edtTxtRoomPassword = Utils.findRequiredViewAsType(source, R.id.edtTxt_meeting_password, "field 'edtTxtRoomPassword'", EditText.class);
    target.rlMeetingPassword = Utils.findRequiredViewAsType(source, R.id.rl_meeting_password, "field 'rlMeetingPassword'", RelativeLayout.class);
    target.edtTxtMaxUserCount = Utils.findRequiredViewAsType(source, R.id.edtTxt_max_user_count, "field 'edtTxtMaxUserCount'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateMeetingActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw, not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no references to views after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.edtTxtRoomName = null;
    target.chairCheckBox = null;
    target.edtTxtChairPassword = null;
    target.rlChairPassword = null;
    target.btnLoginType = null;
    target.meetingPasswordCheckBox = null;
    target.rlEnableMeetingPassword = null;
    target.edtTxtRoomPassword = null;
    target.rlMeetingPassword = null;
    target.edtTxtMaxUserCount = null;
  }
}

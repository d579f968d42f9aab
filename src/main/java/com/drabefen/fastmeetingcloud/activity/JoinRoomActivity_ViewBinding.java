/*
 * Binds JoinRoomActivity's view fields by looking up each id in a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as root, so the
 * layout must already be set. findRequiredView and findRequiredViewAsType fail when an id is
 * absent or has the wrong type, so the layout ids and field types here must stay in step with the
 * @BindView annotations.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class JoinRoomActivity_ViewBinding implements Unbinder {
  public JoinRoomActivity target;

  public JoinRoomActivity_ViewBinding(JoinRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinRoomActivity_ViewBinding(JoinRoomActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description, which is used in the error raised when the view is
    // missing.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.edtTxtRoomId = Utils.findRequiredViewAsType(source, R.id.edtTxt_room_id, "field 'edtTxtRoomId'", EditText.class);
    target.edtTxtNickname = Utils.findRequiredViewAsType(source, R.id.nick_name_edittext, "field 'edtTxtNickname'", EditText.class);
    target.btnJoinMeeting = Utils.findRequiredViewAsType(source, R.id.btn_join_meeting, "field 'btnJoinMeeting'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.roomNumberLayout = Utils.findRequiredView(source, R.id.room_number_layout, "field 'roomNumberLayout'");
    target.ivInputArrow = Utils.findRequiredViewAsType(source, R.id.iv_input_arrow, "field 'ivInputArrow'", ImageView.class);
    target.switchMic = Utils.findRequiredViewAsType(source, R.id.switch_mic, "field 'switchMic'", CheckBox.class);
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", CheckBox.class);
    target.micLayout = Utils.findRequiredView(source, R.id.mic_layout, "field 'micLayout'");
    target.cameraLayout = Utils.findRequiredView(source, R.id.camera_layout, "field 'cameraLayout'");
  }

  @Override
  public void unbind() {
    JoinRoomActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.btnBack = null;
    target.edtTxtRoomId = null;
    target.edtTxtNickname = null;
    target.btnJoinMeeting = null;
    target.etPassword = null;
    target.roomNumberLayout = null;
    target.ivInputArrow = null;
    target.switchMic = null;
    target.switchVideo = null;
    target.micLayout = null;
    target.cameraLayout = null;
  }
}

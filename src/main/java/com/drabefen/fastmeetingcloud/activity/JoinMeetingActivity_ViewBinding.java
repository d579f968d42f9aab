/*
 * Fills the activity's view fields by looking up each id in a root view, and unbind clears them
 * again. The required lookups fail when a view is missing or has the wrong type. The tryout dialog
 * and its two buttons are not bound here; onCreate sets them.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class JoinMeetingActivity_ViewBinding implements Unbinder {
    public JoinMeetingActivity target;

    public JoinMeetingActivity_ViewBinding(JoinMeetingActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public JoinMeetingActivity_ViewBinding(JoinMeetingActivity target, View source) {
        this.target = target;

        target.ivJoinSetting = Utils.findRequiredViewAsType(source, R.id.iv_title_setting, "field 'ivJoinSetting'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtTxtMeetingRoomNumber = Utils.findRequiredViewAsType(source, R.id.meeting_room_number_edittext, "field 'edtTxtMeetingRoomNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.edtTxtNickname = Utils.findRequiredViewAsType(source, R.id.nick_name_edittext, "field 'edtTxtNickname'", EditText.class);
        target.btnJoinMeeting = Utils.findRequiredViewAsType(source, R.id.btn_join_meeting, "field 'btnJoinMeeting'", Button.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
        target.roomNumberLayout = Utils.findRequiredView(source, R.id.room_number_layout, "field 'roomNumberLayout'");
        target.ivInputArrow = Utils.findRequiredViewAsType(source, R.id.iv_input_arrow, "field 'ivInputArrow'", ImageView.class);
        target.switchMic = Utils.findRequiredViewAsType(source, R.id.switch_mic, "field 'switchMic'", CheckBox.class);
        target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", CheckBox.class);
        target.micLayout = Utils.findRequiredView(source, R.id.mic_layout, "field 'micLayout'");
        target.cameraLayout = Utils.findRequiredView(source, R.id.camera_layout, "field 'cameraLayout'");
    }

    @Override
    public void unbind() {
        JoinMeetingActivity target = this.target;
        // A second unbind call throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJoinSetting = null;
        target.toolbar = null;
        target.edtTxtMeetingRoomNumber = null;
        target.etPassword = null;
        target.edtTxtNickname = null;
        target.btnJoinMeeting = null;
        target.btnBack = null;
        target.roomNumberLayout = null;
        target.ivInputArrow = null;
        target.switchMic = null;
        target.switchVideo = null;
        target.micLayout = null;
        target.cameraLayout = null;
    }
}

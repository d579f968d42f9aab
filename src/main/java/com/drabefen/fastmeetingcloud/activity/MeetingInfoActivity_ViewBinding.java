/*
 * Wires MeetingInfoActivity's eleven view fields to the views of its layout and detaches them on
 * unbind(). These are four buttons, the toolbar, two images and four text views. Passing only the
 * activity uses its window decor view as the root, which holds content only after the layout has
 * been set. unbind() clears the target first and then each field, so any later unbind() call ends
 * in the exception below.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MeetingInfoActivity_ViewBinding implements Unbinder {
    public MeetingInfoActivity target;

    public MeetingInfoActivity_ViewBinding(MeetingInfoActivity meetingInfoActivity) {
        this(meetingInfoActivity, meetingInfoActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MeetingInfoActivity meetingInfoActivity = this.target;
        // The target field doubles as the bound/unbound flag.
        if (meetingInfoActivity != null) {
            this.target = null;
            meetingInfoActivity.btnBack = null;
            meetingInfoActivity.btnInvite = null;
            meetingInfoActivity.btnEdit = null;
            meetingInfoActivity.btnDelete = null;
            meetingInfoActivity.toolbar = null;
            meetingInfoActivity.ivMeetingTheme = null;
            meetingInfoActivity.tvMeetingName = null;
            meetingInfoActivity.ivMeetingNumber = null;
            meetingInfoActivity.tvMeetingNumber = null;
            meetingInfoActivity.tvOnlineNumber = null;
            meetingInfoActivity.tvUserRole = null;
            return;
        }
        // Thrown on a repeated unbind() call.
        throw new IllegalStateException("Bindings already cleared.");
    }

    /**
     * tvOnlineNumber is looked up under the tv_meeting_current_number id, so renaming the field or
     * that id needs the other kept in step. A missing id or a mismatched class makes
     * findRequiredViewAsType fail here.
     */
    public MeetingInfoActivity_ViewBinding(MeetingInfoActivity meetingInfoActivity, View view) {
        this.target = meetingInfoActivity;
        meetingInfoActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", Button.class);
        meetingInfoActivity.btnInvite = Utils.findRequiredViewAsType(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
        meetingInfoActivity.btnEdit = Utils.findRequiredViewAsType(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        meetingInfoActivity.btnDelete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        meetingInfoActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        meetingInfoActivity.ivMeetingTheme = Utils.findRequiredViewAsType(view, R.id.iv_meeting_theme, "field 'ivMeetingTheme'", ImageView.class);
        meetingInfoActivity.tvMeetingName = Utils.findRequiredViewAsType(view, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
        meetingInfoActivity.ivMeetingNumber = Utils.findRequiredViewAsType(view, R.id.iv_meeting_number, "field 'ivMeetingNumber'", ImageView.class);
        meetingInfoActivity.tvMeetingNumber = Utils.findRequiredViewAsType(view, R.id.tv_meeting_number, "field 'tvMeetingNumber'", TextView.class);
        meetingInfoActivity.tvOnlineNumber = Utils.findRequiredViewAsType(view, R.id.tv_meeting_current_number, "field 'tvOnlineNumber'", TextView.class);
        meetingInfoActivity.tvUserRole = Utils.findRequiredViewAsType(view, R.id.tv_meeting_role, "field 'tvUserRole'", TextView.class);
    }
}

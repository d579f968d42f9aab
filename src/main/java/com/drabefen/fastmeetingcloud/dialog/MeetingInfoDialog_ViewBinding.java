/*
 * Binds MeetingInfoDialog's nine annotated view fields by looking each one up under a source view,
 * which defaults to the dialog's decor view. It sets no listeners. unbind nulls every field and
 * refuses a second call.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MeetingInfoDialog_ViewBinding implements Unbinder {
  public MeetingInfoDialog target;

  public MeetingInfoDialog_ViewBinding(MeetingInfoDialog target) {
    // Searches from the dialog window's decor view, so every id in the dialog's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingInfoDialog_ViewBinding(MeetingInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception with the quoted description if the id is missing or has the
    // wrong type.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.meetingNameTextView = Utils.findRequiredViewAsType(source, R.id.meeting_name_textview, "field 'meetingNameTextView'", TextView.class);
    target.meetingIdTextView = Utils.findRequiredViewAsType(source, R.id.meeting_id_textview, "field 'meetingIdTextView'", TextView.class);
    target.onlineUserNumTextView = Utils.findRequiredViewAsType(source, R.id.online_user_num_textview, "field 'onlineUserNumTextView'", TextView.class);
    target.myRoleTextView = Utils.findRequiredViewAsType(source, R.id.my_role_textview, "field 'myRoleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.myInviteCodeTextView = Utils.findRequiredViewAsType(source, R.id.my_invite_textview, "field 'myInviteCodeTextView'", TextView.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.my_invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    target.meetingInfoToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_meeting_info, "field 'meetingInfoToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MeetingInfoDialog target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.meetingNameTextView = null;
    target.meetingIdTextView = null;
    target.onlineUserNumTextView = null;
    target.myRoleTextView = null;
    target.titleTextView = null;
    target.myInviteCodeTextView = null;
    target.inviteLayout = null;
    target.meetingInfoToolBar = null;
  }
}

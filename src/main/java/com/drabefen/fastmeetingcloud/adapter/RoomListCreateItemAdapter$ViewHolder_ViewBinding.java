/*
 * Binds the ten views of a created-room list row into a RoomListCreateItemAdapter.ViewHolder by
 * id, and nulls the same fields on unbind. Every lookup is required and typed, so a missing id or
 * a view of the wrong class, for example ib_room_info not being a Button, fails binding with an
 * error that names the field.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.SwipeMenuLayout;

public class RoomListCreateItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RoomListCreateItemAdapter.ViewHolder target;

  public RoomListCreateItemAdapter$ViewHolder_ViewBinding(RoomListCreateItemAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear exactly the fields set here.
    this.target = target;

    target.llMeetingInfo = Utils.findRequiredViewAsType(source, R.id.ll_meeting_info, "field 'llMeetingInfo'", LinearLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'tvOnlineNumber'", TextView.class);
    target.tvMeetingNumber = Utils.findRequiredViewAsType(source, R.id.tv_meeting_number, "field 'tvMeetingNumber'", TextView.class);
    target.tvMyRole = Utils.findRequiredViewAsType(source, R.id.tv_my_role, "field 'tvMyRole'", TextView.class);
    target.ibRoomInfo = Utils.findRequiredViewAsType(source, R.id.ib_room_info, "field 'ibRoomInfo'", Button.class);
    target.tvEdite = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdite'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteButton'", Button.class);
    // The swipe layout is bound like the other views; the adapter calls quickClose on it each time
    // a row is shown.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.sml_room_item, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    RoomListCreateItemAdapter.ViewHolder target = this.target;
    // Unbind works only once: target is nulled first, so a repeated call throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMeetingInfo = null;
    target.tvRoomName = null;
    target.tvOnlineNumber = null;
    target.tvMeetingNumber = null;
    target.tvMyRole = null;
    target.ibRoomInfo = null;
    target.tvEdite = null;
    target.tvShare = null;
    target.deleteButton = null;
    target.swipeMenuLayout = null;
  }
}

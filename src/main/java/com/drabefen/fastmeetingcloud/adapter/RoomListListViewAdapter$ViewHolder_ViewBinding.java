/*
 * Binds the five views of a room list row into a RoomListListViewAdapter.ViewHolder. The
 * constructor looks up each view by id in the source view and stores it on the target. unbind
 * later clears all five fields. The constructor must run before unbind, and a second unbind throws
 * because target is already null.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

@SuppressWarnings("WeakerAccess")
public class RoomListListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RoomListListViewAdapter.ViewHolder target;

  public RoomListListViewAdapter$ViewHolder_ViewBinding(RoomListListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised if the id is missing from the
    // row or the view is of another type.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'tvOnlineNumber'", TextView.class);
    target.tvMeetingNumber = Utils.findRequiredViewAsType(source, R.id.tv_meeting_number, "field 'tvMeetingNumber'", TextView.class);
    target.tvMyRole = Utils.findRequiredViewAsType(source, R.id.tv_my_role, "field 'tvMyRole'", TextView.class);
    target.ibRoomInfo = Utils.findRequiredViewAsType(source, R.id.ib_room_info, "field 'ibRoomInfo'", Button.class);
  }

  @Override
  public void unbind() {
    RoomListListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call fail the null check above.
    this.target = null;

    target.tvRoomName = null;
    target.tvOnlineNumber = null;
    target.tvMeetingNumber = null;
    target.tvMyRole = null;
    target.ibRoomInfo = null;
  }
}

/*
 * Binds the five views of a CloudMeetingRoomViewHolder, found by id in the item view, and releases
 * them on unbind. findRequiredViewAsType fails when a view is missing or has a different type, so
 * the layout must contain all five ids. unbind clears its own target first, so calling it a second
 * time throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CloudMeetingRoomAdapter$CloudMeetingRoomViewHolder_ViewBinding implements Unbinder {
  public CloudMeetingRoomAdapter.CloudMeetingRoomViewHolder target;

  @UiThread
  public CloudMeetingRoomAdapter$CloudMeetingRoomViewHolder_ViewBinding(CloudMeetingRoomAdapter.CloudMeetingRoomViewHolder target,
      View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'tvOnlineNumber'", TextView.class);
    target.tvMeetingNumber = Utils.findRequiredViewAsType(source, R.id.tv_meeting_number, "field 'tvMeetingNumber'", TextView.class);
    target.tvMyRole = Utils.findRequiredViewAsType(source, R.id.tv_my_role, "field 'tvMyRole'", TextView.class);
    target.ibRoomInfo = Utils.findRequiredViewAsType(source, R.id.ib_room_info, "field 'ibRoomInfo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudMeetingRoomAdapter.CloudMeetingRoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvOnlineNumber = null;
    target.tvMeetingNumber = null;
    target.tvMyRole = null;
    target.ibRoomInfo = null;
  }
}

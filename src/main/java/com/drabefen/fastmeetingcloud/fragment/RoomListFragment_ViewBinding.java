/*
 * Looks up three views by id in the given root view and stores them into the target fragment's
 * fields: the search view, the tab layout and the custom view pager. unbind drops the target and
 * nulls those same three fields.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.CustomViewPager;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class RoomListFragment_ViewBinding implements Unbinder {
  public RoomListFragment target;

  public RoomListFragment_ViewBinding(RoomListFragment target, View source) {
    this.target = target;

    target.roomSearchView = Utils.findRequiredViewAsType(source, R.id.sv_room_search, "field 'roomSearchView'", SearchView.class);
    target.tlRoomTitle = Utils.findRequiredViewAsType(source, R.id.tl_room_title, "field 'tlRoomTitle'", TabLayout.class);
    target.vpRoomList = Utils.findRequiredViewAsType(source, R.id.vp_room_list, "field 'vpRoomList'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    RoomListFragment target = this.target;
    // A second unbind finds the target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomSearchView = null;
    target.tlRoomTitle = null;
    target.vpRoomList = null;
  }
}

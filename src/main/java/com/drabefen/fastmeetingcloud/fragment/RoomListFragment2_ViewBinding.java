/*
 * Looks up the room search view by its id in the given root view and stores it into the target
 * fragment's field. unbind clears that field and drops the target, and a second call throws
 * because the target is already null.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class RoomListFragment2_ViewBinding implements Unbinder {
  public RoomListFragment2 target;

  public RoomListFragment2_ViewBinding(RoomListFragment2 target, View source) {
    this.target = target;

    target.roomSearchView = Utils.findRequiredViewAsType(source, R.id.sv_room_search, "field 'roomSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    RoomListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomSearchView = null;
  }
}

/*
 * Connects the five view fields of a GroupAdapter row holder to views found by id in the item
 * layout, including the SwipeMenuLayout. unbind nulls them again. Every lookup goes through
 * Utils.findRequiredViewAsType, which throws if the view is absent or has another type. unbind
 * works only once, because it clears target first and throws when target is already null.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.SwipeMenuLayout;

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupAdapter.ViewHolder target;

  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'groupNameTextView'", TextView.class);
    target.groupCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'groupCountTextView'", TextView.class);
    target.groupRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'groupRelativeLayout'", RelativeLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteButton'", Button.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.item_group_swipel, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails fast.
    this.target = null;

    target.groupNameTextView = null;
    target.groupCountTextView = null;
    target.groupRelativeLayout = null;
    target.deleteButton = null;
    target.swipeMenuLayout = null;
  }
}

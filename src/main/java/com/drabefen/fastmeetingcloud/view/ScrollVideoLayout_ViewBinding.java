/*
 * Looks up the children of the scrolling video layout and stores them in the target's fields, with
 * one set for the horizontal strip and one for the vertical strip. Each set has a toolbar, a
 * scroll view, a hide icon, a zoom icon and a video container; a single ball image is bound as
 * well. No listeners are attached here, so unbind() only nulls the fields, and it may run only
 * once.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ScrollVideoLayout_ViewBinding implements Unbinder {
  public ScrollVideoLayout target;

  public ScrollVideoLayout_ViewBinding(ScrollVideoLayout target) {
    // The target is also the search root, for a custom view whose children sit inside itself.
    this(target, target);
  }

  public ScrollVideoLayout_ViewBinding(ScrollVideoLayout target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the requested class; the quoted text names
    // the field in that error.
    target.horizontalScrollToolBar = Utils.findRequiredViewAsType(source, R.id.rlayout_ScrollView_video_top, "field 'horizontalScrollToolBar'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.horizontalCloseImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_hide, "field 'horizontalCloseImageView'", ImageView.class);
    target.horizontalZoomImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_zoom, "field 'horizontalZoomImageView'", ImageView.class);
    target.verticalScrollToolBar = Utils.findRequiredViewAsType(source, R.id.vertical_tool_layout, "field 'verticalScrollToolBar'", RelativeLayout.class);
    target.verticalScrollview = Utils.findRequiredViewAsType(source, R.id.vertical_scrollview, "field 'verticalScrollview'", ScrollView.class);
    target.verticalCloseImageView = Utils.findRequiredViewAsType(source, R.id.vertical_video_hide, "field 'verticalCloseImageView'", ImageView.class);
    target.verticalZoomImageView = Utils.findRequiredViewAsType(source, R.id.vertical_video_zoom, "field 'verticalZoomImageView'", ImageView.class);
    target.ballImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_ball, "field 'ballImageView'", ImageView.class);
    target.horizontalScrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_video_layout, "field 'horizontalScrollVideoLayout'", RelativeLayout.class);
    target.verticalScrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.vertical_scroll_video_layout, "field 'verticalScrollVideoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target is set to
    // null.
    ScrollVideoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references lets the layout drop its child views once it is unbound.
    target.horizontalScrollToolBar = null;
    target.horizontalScrollView = null;
    target.horizontalCloseImageView = null;
    target.horizontalZoomImageView = null;
    target.verticalScrollToolBar = null;
    target.verticalScrollview = null;
    target.verticalCloseImageView = null;
    target.verticalZoomImageView = null;
    target.ballImageView = null;
    target.horizontalScrollVideoLayout = null;
    target.verticalScrollVideoLayout = null;
  }
}

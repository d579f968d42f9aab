/*
 * Looks up, in a given root view, the four views that ShareScreenFragment marks with @BindView,
 * assigns them to its fields, and clears those fields on unbind. Utils.findRequiredViewAsType
 * fails when an id is missing or has the wrong type, and names the field in its message.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ShareScreenFragment_ViewBinding implements Unbinder {
  public ShareScreenFragment target;

  public ShareScreenFragment_ViewBinding(ShareScreenFragment target, View source) {
    this.target = target;

    target.shareScreenLayout = Utils.findRequiredViewAsType(source, R.id.share_screen_layout, "field 'shareScreenLayout'", RelativeLayout.class);
    target.defaultBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.default_background_image_view, "field 'defaultBackgroundImageView'", ImageView.class);
    target.obstacleLandscapeImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_landscape_image_view, "field 'obstacleLandscapeImageView'", ImageView.class);
    target.obstaclePortraitImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_portrait_image_view, "field 'obstaclePortraitImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareScreenFragment target = this.target;
    // Unbinding is allowed only once; target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's bound fields are nulled; the views themselves are not changed.
    target.shareScreenLayout = null;
    target.defaultBackgroundImageView = null;
    target.obstacleLandscapeImageView = null;
    target.obstaclePortraitImageView = null;
  }
}

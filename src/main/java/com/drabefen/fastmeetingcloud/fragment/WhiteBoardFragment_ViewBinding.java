/*
 * Binds the six view fields of WhiteBoardFragment from an inflated layout and clears them again.
 * The constructor looks up each id in source with ButterKnife's findRequiredViewAsType, which
 * fails when a view is absent or of another type. unbind nulls the same fields and may succeed
 * only once per binding.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class WhiteBoardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; null marks them cleared.
   */
  public WhiteBoardFragment target;

  public WhiteBoardFragment_ViewBinding(WhiteBoardFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.whiteBoardLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_white_board, "field 'whiteBoardLinearLayout'", LinearLayout.class);
    target.obstacleLandscapeImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_landscape_image_view, "field 'obstacleLandscapeImageView'", ImageView.class);
    target.obstaclePortraitImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_portrait_image_view, "field 'obstaclePortraitImageView'", ImageView.class);
    target.btnSaveWb = Utils.findRequiredViewAsType(source, R.id.btn_save_wb, "field 'btnSaveWb'", ImageView.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rl_white_board, "field 'rootLinearLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WhiteBoardFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks in updateWhiteBoardTitle, setWhiteBoardLayoutVisible
    // and onUserSaveWhiteBoard see unbound views and back off.
    target.titleTextView = null;
    target.whiteBoardLinearLayout = null;
    target.obstacleLandscapeImageView = null;
    target.obstaclePortraitImageView = null;
    target.btnSaveWb = null;
    target.rootLinearLayout = null;
  }
}

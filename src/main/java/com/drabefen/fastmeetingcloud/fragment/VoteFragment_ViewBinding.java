/*
 * Binds nine VoteFragment fields (title, scroll view, both obstacle images, the three buttons, the
 * question container and the background layout) to their views by id, and clears them all again in
 * unbind. Each lookup is required, so a layout without one of these ids fails at binding time
 * instead of leaving a null field.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class VoteFragment_ViewBinding implements Unbinder {
  public VoteFragment target;

  public VoteFragment_ViewBinding(VoteFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.voteScrollView = Utils.findRequiredViewAsType(source, R.id.sv_vote, "field 'voteScrollView'", ScrollView.class);
    target.obstacleLandscapeImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_landscape_image_view, "field 'obstacleLandscapeImageView'", ImageView.class);
    target.obstaclePortraitImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_portrait_image_view, "field 'obstaclePortraitImageView'", ImageView.class);
    target.sendResultButton = Utils.findRequiredViewAsType(source, R.id.btn_sent_result, "field 'sendResultButton'", Button.class);
    target.giveUpButton = Utils.findRequiredViewAsType(source, R.id.btn_give_up, "field 'giveUpButton'", Button.class);
    target.overButton = Utils.findRequiredViewAsType(source, R.id.btn_over, "field 'overButton'", Button.class);
    target.voteInfoView = Utils.findRequiredViewAsType(source, R.id.ll_vote_info, "field 'voteInfoView'", LinearLayout.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.rl_vote, "field 'backgroundLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoteFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the fragment methods that check for null views return early
    // instead of touching a released view.
    target.titleTextView = null;
    target.voteScrollView = null;
    target.obstacleLandscapeImageView = null;
    target.obstaclePortraitImageView = null;
    target.sendResultButton = null;
    target.giveUpButton = null;
    target.overButton = null;
    target.voteInfoView = null;
    target.backgroundLayout = null;
  }
}

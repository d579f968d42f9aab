/*
 * Binds the fragment's full-screen video container to the FrameLayout with id big_video_layout and
 * clears it again in unbind; the lookup is required, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class VideoFullScreenFragment_ViewBinding implements Unbinder {
  public VideoFullScreenFragment target;

  public VideoFullScreenFragment_ViewBinding(VideoFullScreenFragment target, View source) {
    this.target = target;

    target.fullVideoLayout = Utils.findRequiredViewAsType(source, R.id.big_video_layout, "field 'fullVideoLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoFullScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullVideoLayout = null;
  }
}

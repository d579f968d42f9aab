/*
 * Finds the big video FrameLayout and the two filler views in the source view and assigns them to
 * the fragment. unbind() nulls all three fields and the target, so calling it again throws.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.bigVideoLayout = Utils.findRequiredViewAsType(source, R.id.big_video_layout, "field 'bigVideoLayout'", FrameLayout.class);
    // The fillers are looked up without a type cast, because the fragment only changes their
    // visibility and layout params.
    target.bottomFillView = Utils.findRequiredView(source, R.id.bottom_fill_view, "field 'bottomFillView'");
    target.endFillView = Utils.findRequiredView(source, R.id.end_fill_view, "field 'endFillView'");
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigVideoLayout = null;
    target.bottomFillView = null;
    target.endFillView = null;
  }
}

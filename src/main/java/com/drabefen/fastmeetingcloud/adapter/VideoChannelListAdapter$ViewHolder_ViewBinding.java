/*
 * Looks up the camera icon and title views of a video channel row by id and stores them in a
 * VideoChannelListAdapter.ViewHolder. unbind clears both views and throws if it is called twice.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

@SuppressWarnings("WeakerAccess")
public class VideoChannelListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoChannelListAdapter.ViewHolder target;

  public VideoChannelListAdapter$ViewHolder_ViewBinding(VideoChannelListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cameraImageView = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'cameraImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoChannelListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the check above.
    this.target = null;

    target.cameraImageView = null;
    target.titleTextView = null;
  }
}

/*
 * Fills the channel dialog's title text view and channel list view fields with views found by ID
 * in a source view, and clears them on unbind. The one-argument constructor uses the dialog
 * window's decor view as the source, so the content view must already be set.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class VideoChannelListDialog_ViewBinding implements Unbinder {
  public VideoChannelListDialog target;

  public VideoChannelListDialog_ViewBinding(VideoChannelListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoChannelListDialog_ViewBinding(VideoChannelListDialog target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view is not of the requested type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.videoChannelListView = Utils.findRequiredViewAsType(source, R.id.listview_videoChannle, "field 'videoChannelListView'", ListView.class);
  }

  @Override
  public void unbind() {
    VideoChannelListDialog target = this.target;
    // unbind can run once. The target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.videoChannelListView = null;
  }
}

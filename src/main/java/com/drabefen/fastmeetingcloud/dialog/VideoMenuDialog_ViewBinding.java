/*
 * Fills the video menu dialog's six view fields (three text views and three linear layouts) with
 * views found by ID in a source view. Binding fails as soon as any ID is absent or has a different
 * view type. unbind sets those fields back to null. The one-argument constructor uses the dialog
 * window's decor view as the source, so setContentView must already have run. Unbinding is
 * one-shot: the target reference is cleared first, and a second call throws.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class VideoMenuDialog_ViewBinding implements Unbinder {
  public VideoMenuDialog target;

  public VideoMenuDialog_ViewBinding(VideoMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoMenuDialog_ViewBinding(VideoMenuDialog target, View source) {
    this.target = target;

    target.localVideoTextView = Utils.findRequiredViewAsType(source, R.id.local_video_textview, "field 'localVideoTextView'", TextView.class);
    target.mainSpeakerTextview = Utils.findRequiredViewAsType(source, R.id.main_speaker_textview, "field 'mainSpeakerTextview'", TextView.class);
    target.disableVideoTextview = Utils.findRequiredViewAsType(source, R.id.disable_video_textview, "field 'disableVideoTextview'", TextView.class);
    // The containers are bound as LinearLayout, the same type setViewLayoutParams expects for the
    // text views' parents.
    target.mainSpeakerContainer = Utils.findRequiredViewAsType(source, R.id.main_speaker_linearlayout, "field 'mainSpeakerContainer'", LinearLayout.class);
    target.localVideoContainer = Utils.findRequiredViewAsType(source, R.id.local_video_linearlayout, "field 'localVideoContainer'", LinearLayout.class);
    target.disableVideoContainer = Utils.findRequiredViewAsType(source, R.id.disable_video_linearlayout, "field 'disableVideoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoMenuDialog target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localVideoTextView = null;
    target.mainSpeakerTextview = null;
    target.disableVideoTextview = null;
    target.mainSpeakerContainer = null;
    target.localVideoContainer = null;
    target.disableVideoContainer = null;
  }
}

/*
 * Connects ToolbarController's three annotated fields to the views with matching ids under the
 * given root view, and clears them again on unbind. Each lookup is required and cast to the
 * field's type.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ToolbarController_ViewBinding implements Unbinder {
  public ToolbarController target;

  public ToolbarController_ViewBinding(ToolbarController target, View view) {
    this.target = target;

    target.meetingTitleTextView = Utils.findRequiredViewAsType(view, R.id.meeting_title_textview, "field 'meetingTitleTextView'", TextView.class);
    target.meetingExitTextView = Utils.findRequiredViewAsType(view, R.id.meeting_exit_textview, "field 'meetingExitTextView'", ImageButton.class);
    target.volumeImageButton = Utils.findRequiredViewAsType(view, R.id.volume_image_button, "field 'volumeImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ToolbarController target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetingTitleTextView = null;
    target.meetingExitTextView = null;
    target.volumeImageButton = null;
  }
}

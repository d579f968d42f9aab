/*
 * Binds the stop button and the container LinearLayout from a root view to ShareVncSendFragment's
 * fields, and nulls them on unbind. If either id is missing or has the wrong type,
 * findRequiredViewAsType fails and names the field.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ShareVncSendFragment_ViewBinding implements Unbinder {
  public ShareVncSendFragment target;

  public ShareVncSendFragment_ViewBinding(ShareVncSendFragment target, View source) {
    this.target = target;

    target.vncStopButton = Utils.findRequiredViewAsType(source, R.id.vnc_stop_button, "field 'vncStopButton'", Button.class);
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'containerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareVncSendFragment target = this.target;
    // A second unbind throws here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vncStopButton = null;
    target.containerLl = null;
  }
}

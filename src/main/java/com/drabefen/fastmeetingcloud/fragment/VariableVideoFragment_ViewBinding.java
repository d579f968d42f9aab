/*
 * Finds the required VariableLayout in the source view and assigns it to the fragment's
 * meetingVideoLayout. unbind() nulls that field and the stored target, so a second call throws.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.VariableLayout;

public class VariableVideoFragment_ViewBinding implements Unbinder {
  public VariableVideoFragment target;

  public VariableVideoFragment_ViewBinding(VariableVideoFragment target, View source) {
    this.target = target;

    target.meetingVideoLayout = Utils.findRequiredViewAsType(source, R.id.fragment_variable_video_layout, "field 'meetingVideoLayout'", VariableLayout.class);
  }

  @Override
  public void unbind() {
    VariableVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetingVideoLayout = null;
  }
}

/*
 * Binds MeetingGuidePopWindow's guide layout from the inflated source view and clears it again on
 * unbind. findRequiredViewAsType fails at bind time if the id is missing or the view has another
 * type.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * 引导视图
 * 
 */
public class MeetingGuidePopWindow_ViewBinding implements Unbinder {
  public MeetingGuidePopWindow target;

  public MeetingGuidePopWindow_ViewBinding(MeetingGuidePopWindow target, View source) {
    this.target = target;

    target.guideRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rLayout_guide_info, "field 'guideRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeetingGuidePopWindow target = this.target;
    // Unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideRelativeLayout = null;
  }
}

/*
 * Binds the guide's dot row, ViewPager and red marker view by resource id into a GuideActivity,
 * and clears them on unbind. The marker is found as a plain View, so it has no type check, while
 * the other two are cast and checked. A second unbind call throws.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.CustomViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no root given, ids are searched under the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not of the stated type, so a layout mismatch
    // fails at bind time.
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.rl_point_group, "field 'llGroup'", LinearLayout.class);
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", CustomViewPager.class);
    target.redPointView = Utils.findRequiredView(source, R.id.point_red, "field 'redPointView'");
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared first, so a repeated unbind throws and does not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGroup = null;
    target.vpGuide = null;
    target.redPointView = null;
  }
}

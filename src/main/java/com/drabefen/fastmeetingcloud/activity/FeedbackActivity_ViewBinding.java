/*
 * Binds the single FeedbackLayout of a FeedbackActivity by resource id, and clears it again on
 * unbind; a second unbind call throws.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.FeedbackLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view serves as root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a FeedbackLayout.
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackLayout'", FeedbackLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the activity's reference to the layout.
    target.feedbackLayout = null;
  }
}

/*
 * Binds ScanOtherActivity to its layout. tv_scanResult is looked up and type-checked as a
 * TextView, and the back icon gets a debounced click listener that forwards to onViewClicked.
 * unbind may run only once; it detaches the back listener and clears the stored references.
 */
package com.ixronix.jytusm.activity.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class ScanOtherActivity_ViewBinding implements Unbinder {
  public ScanOtherActivity target;

  public View backView;

  public ScanOtherActivity_ViewBinding(final ScanOtherActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks this id or the view is not a TextView.
    target.tv_scanResult = Utils.findRequiredViewAsType(source, R.id.tv_scanResult, "field 'tv_scanResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

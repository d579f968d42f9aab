/*
 * Contract for inflating and showing replacement layouts and restoring the original view.
 */
package com.drabefen.common.base;

import android.view.View;

public interface IVaryViewHelper
{

  View getView();

  View inflate(int viewResId);

  void showLayout(View toView);

  View getCurrentLayout();

  void restoreView();
}

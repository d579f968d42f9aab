/*
 * Passes each candidate point the barcode decoder reports straight to a ViewfinderView, which
 * stores it so the point appears on its next drawn frame.
 */
package com.ixronix.qrcode.android.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 *	结果点转发器
 */
public final class ResultPointForwarder implements ResultPointCallback {

  private final ViewfinderView view;

  public ResultPointForwarder(ViewfinderView view) {
    this.view = view;
  }
  
  
  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
	  view.addResultPoint(point);
  }
}

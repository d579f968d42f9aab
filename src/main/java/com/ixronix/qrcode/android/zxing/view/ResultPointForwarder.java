package com.ixronix.qrcode.android.zxing.view;

import com.c.b.o;
import com.c.b.p;

/**
 *	结果点转发器
 */
public final class ResultPointForwarder implements p {

  private final ViewfinderView view;

  public ResultPointForwarder(ViewfinderView view) {
    this.view = view;
  }
  
  
  /**
   * Passes each point to the view, which keeps it for the next draw.
   */
  @Override
  public void a(o point) {
	  view.addResultPoint(point);
  }
}

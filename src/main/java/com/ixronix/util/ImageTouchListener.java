/*
 * Touch handler for TouchImageView that combines pinch and drag. Every event goes to the scale
 * detector first. The handler then updates the view's mode (drag, zoom or none) and whether the
 * parent may intercept the touch, so that an enclosing container can take the gesture at the
 * image's edges. After every event the matrix is reapplied and the view is redrawn.
 */
package com.ixronix.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener
  {

	  final TouchImageView imageView;

	  ImageTouchListener(TouchImageView timage)
  {
	  imageView = timage;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // 处理缩放事件
	  imageView.scaleDetector.onTouchEvent(event);

    // 处理拖拽事件
    PointF curr = new PointF(event.getX(), event.getY());
    switch(event.getAction())
    {
      // 手指压下屏幕
      case MotionEvent.ACTION_DOWN:
        // last holds the previous point for drag deltas, while start keeps the down point so
        // ACTION_UP can detect a tap.
        imageView.last.set(curr);
        imageView.start.set(imageView.last);
        imageView.mode = 1; // 拖拽
        imageView.getParent().requestDisallowInterceptTouchEvent(true);
        break;
      // 手指在屏幕上移动，改事件会被不断触发
      case MotionEvent.ACTION_MOVE:
        if(imageView.mode == 1)
        { // 缩放时不处理该事件
          float deltaX = curr.x - imageView.last.x;
          float deltaY = curr.y - imageView.last.y;
          // Raw deltas are passed through getFixDragTrans with the view size and the scaled image
          // size before they are applied.
          deltaX = imageView.getFixDragTrans(deltaX, imageView.viewWidth, imageView.origWidth * imageView.saveScale);
          deltaY = imageView.getFixDragTrans(deltaY, imageView.viewHeight, imageView.origHeight * imageView.saveScale);
          imageView.matrix.postTranslate(deltaX, deltaY);
          imageView.fixTrans();
          imageView.last.set(curr.x, curr.y);
        }
        imageView.getParent().requestDisallowInterceptTouchEvent(true);
        float[] f = new float[9];
        imageView.matrix.getValues(f);
        Log.v("touch img",(imageView.origWidth * imageView.saveScale + f[Matrix.MTRANS_X])+"---"+imageView.viewWidth+"____"+f[Matrix.MTRANS_X]+"_____"+imageView.origWidth+"____"+imageView.saveScale);
        // 图片到达左右边缘或未向左移出时，交给父控件处理
        if(f[Matrix.MTRANS_X]==0.0 || (imageView.origWidth * imageView.saveScale + f[Matrix.MTRANS_X] == imageView.viewWidth)
        		|| (int)(f[Matrix.MTRANS_X]) >= 0)
        {
        	// The parent may intercept again when translate X is 0, when the image's right edge
        	// meets the view's right edge, or when translate X truncates to 0 or more. Example:
        	// origWidth 500, saveScale 2, viewWidth 500 and translate X -500 give 1000 - 500 =
        	// 500, so the parent takes over.
        	imageView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        break;
        
      // 手指从屏幕上离开，模式设置为NONE，位移很小时视为点击
      case MotionEvent.ACTION_UP:
      {
        imageView.mode = 0;
        int xDiff = (int) Math.abs(curr.x - imageView.start.x);
        int yDiff = (int) Math.abs(curr.y - imageView.start.y);
        // Movement under 3 pixels on both axes between down and up counts as a tap and fires
        // performClick.
        if(xDiff < 3 && yDiff < 3)
        {
          imageView.performClick();
        }
        imageView.getParent().requestDisallowInterceptTouchEvent(true);
        break;
      }
      case MotionEvent.ACTION_POINTER_UP:
    	// Lifting one finger ends zoom mode. Dragging does not resume until a new ACTION_DOWN sets
    	// mode 1.
    	imageView.mode = 0;// 设置无
        imageView.getParent().requestDisallowInterceptTouchEvent(true);
        break;
    }
    // 必须设置，否则不能显示
    imageView.setImageMatrix(imageView.matrix);
    imageView.invalidate();
    // Consuming every event keeps the rest of the gesture coming to this listener.
    return true;
  }
}

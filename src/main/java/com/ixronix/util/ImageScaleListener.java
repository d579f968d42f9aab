/*
 * Applies pinch zoom to a TouchImageView. Each scale step multiplies saveScale, posts the same
 * factor onto the view's matrix, and then calls fixTrans to correct the translation.
 */
package com.ixronix.util;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
{

	  final TouchImageView imageView;

	  ImageScaleListener(TouchImageView timage)
  {
	  imageView = timage;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector)
  {
    // 得到缩放倍数
    float support = detector.getScaleFactor();
    float preScale = imageView.saveScale;
    imageView.saveScale *= support;
    // When a limit is hit, the applied factor is recomputed so saveScale lands exactly on that
    // limit. Example: saveScale 2.8, maxScale 3 and gesture factor 1.2 would give 3.36, so the
    // factor becomes 3 / 2.8 ≈ 1.071.
    if(imageView.saveScale > imageView.maxScale)
    { // 控制图片最大放大倍数
      support = imageView.maxScale;
      imageView.saveScale = support;
      support /= preScale;
    }
    else if(imageView.saveScale < imageView.minScale)
    { // 控制图片最大缩小倍数
      support = imageView.minScale;
      imageView.saveScale = support;
      support /= preScale;
    }
    // While the scaled image still fits inside the view in either dimension, the zoom pivots on
    // the view centre; otherwise it pivots on the fingers' focus point.
    if(imageView.origWidth * imageView.saveScale <= imageView.viewWidth || imageView.origHeight * imageView.saveScale <= imageView.viewHeight)
    {
      imageView.matrix.postScale(support, support, imageView.viewWidth / 2, imageView.viewHeight / 2);
    }
    else
    {
      imageView.matrix.postScale(support, support, detector.getFocusX(), detector.getFocusY());
    }
    imageView.fixTrans();
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector)
  {
    // mode 2 makes ImageTouchListener skip its drag code in ACTION_MOVE.
    imageView.mode = 2; // 缩放
    return true;
  }
}

/*
 * Draws the scanner overlay over the camera preview: a shaded mask around the framing rectangle
 * from the FramingRectProvider, and inside it either a frozen result bitmap or four corner images,
 * a moving laser bar and dots for candidate points. Points arrive through addResultPoint, possibly
 * from another thread, and each onDraw swaps the collected list out, drawing that batch large and
 * the previous batch small and faded. While no result bitmap is set, onDraw schedules its own
 * repaint of the frame every 10 ms, which drives the laser animation. Until setFramingRectProvider
 * supplies a provider that returns a rectangle, onDraw draws nothing.
 */
package com.ixronix.qrcode.android.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.ixronix.qrcode.android.zxing.camera.FramingRectProvider;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ViewfinderView extends View {

  private final int maskColor;
  private final int resultColor;
  private final int pointColor;
  // Points gathered since the last draw; onDraw replaces it with a fresh list, and the list object
  // itself is the lock shared with addResultPoint.
  private List resultPoints;
  // The batch drawn on the previous frame, redrawn smaller and faded; null once a frame passes
  // with no new points.
  private List lastResultPoints;
  private FramingRectProvider framingRectProvider;
  private Bitmap resultBitmap;
  private Paint paint;
  // Cleared by the first drawLaser call, which then captures the frame's top and bottom as the
  // laser's travel range.
  boolean firstDraw = true;
  // Static, so every instance shares the value the latest constructor computed; this is the
  // laser's horizontal inset from each frame edge.
  private static int laserInset;
  private int laserTop;
  private int laserBottom;
  private static int laserHeight;
  private int cornerInset;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Sizes are given in dp and converted by screen density; for example, 20 dp at density 3.0
    // gives 20 * 3 + 0.5 = 60.5, truncated to 60 px.
    cornerInset = dpToPx(context, 0);
    laserInset = dpToPx(context, 20);
    laserHeight = dpToPx(context, 3);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    pointColor = resources.getColor(R.color.possible_result_points);
    resultPoints = new ArrayList<ResultPoint>(5);
    lastResultPoints = null;
  }

  public void setFramingRectProvider(FramingRectProvider framingRectProvider) {
    this.framingRectProvider = framingRectProvider;
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    if (framingRectProvider == null) {
      return;
    }
    Rect frame = framingRectProvider.getFramingRect();
    if (frame == null) {
      return;
    }
    //使结果区外阴影
    drawMask(canvas, frame);
    // A set result bitmap replaces the live display and also ends the repaint loop, because
    // postInvalidateDelayed is reached only in the else branch.
    if (resultBitmap != null) {
      // Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(160);
      canvas.drawBitmap(resultBitmap, null, frame, paint);
    } else {
    	drawCorners(canvas, frame);
        drawLaser(canvas, frame);
      // Both lists are read before the swap below, so points added after it land in the fresh list
      // and are drawn on the next frame.
      List points = resultPoints;
      List lastPossibleResultPoints = lastResultPoints;
      if (points.isEmpty()) {
        lastResultPoints = null;
      } else {
        resultPoints = new ArrayList(5);
        lastResultPoints = points;
        paint.setAlpha(255);
        paint.setColor(pointColor);
        // Since this will potentially draw over the lines iterating through this array, we should be safe by synchronizing
        // on resultPoints.
        // Points may be added from another thread while this list is read, so iteration holds the
        // same lock addResultPoint takes.
        synchronized (points) {
          Iterator it = points.iterator();
          while (it.hasNext()) {
            ResultPoint point = (ResultPoint) it.next();
            // Point coordinates are relative to the frame's top-left corner, so they are offset by
            // frame.left and frame.top.
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
          }
        }
      }
      if (lastPossibleResultPoints != null) {
        paint.setAlpha(127);
        paint.setColor(pointColor);
        // Since this will potentially draw over the lines iterating through this array, we should be safe by synchronizing
        // on lastPossibleResultPoints.
        synchronized (lastPossibleResultPoints) {
          Iterator it = lastPossibleResultPoints.iterator();
          while (it.hasNext()) {
            ResultPoint point = (ResultPoint) it.next();
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                3.0f, paint);
          }
        }
      }
      // Request another update at the animation interval, repainting only the framing rect.
      postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
    }
  }

  // Paints four bands covering everything outside the frame. The side bands run from frame.top to
  // frame.bottom + 1 and the bottom band starts at frame.bottom + 1, so the bands meet without
  // overlapping. The colour is resultColor while a result bitmap is shown and maskColor otherwise.
  private void drawMask(Canvas canvas, Rect frame) {
	int width = canvas.getWidth();
	int height = canvas.getHeight();
	  
	paint.setColor(resultBitmap != null ? resultColor : maskColor);
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);
	  
  }
  
  // Decodes the four corner images on each call and draws them just inside the frame's corners,
  // offset by cornerInset. The bitmaps are recycled right after drawing because none is kept
  // between frames. The bottom pair sits 2 px lower than flush.
  private void drawCorners(Canvas canvas, Rect frame) {
	  paint.setColor(Color.WHITE);
	  paint.setAlpha(255);
	  Resources resources = getResources();
	  Bitmap tl = BitmapFactory.decodeResource(resources, R.drawable.zxing_scan_corner_top_left);
	  Bitmap tr = BitmapFactory.decodeResource(resources, R.drawable.zxing_scan_corner_top_right);
	  Bitmap bl = BitmapFactory.decodeResource(resources, R.drawable.zxing_scan_corner_bottom_left);
	  Bitmap br = BitmapFactory.decodeResource(resources, R.drawable.zxing_scan_corner_bottom_right);
	  canvas.drawBitmap(tl, frame.left + cornerInset, frame.top + cornerInset, paint);
	  canvas.drawBitmap(tr, frame.right - cornerInset - tr.getWidth(), frame.top + cornerInset, paint);
	  canvas.drawBitmap(bl, frame.left + cornerInset, frame.bottom - cornerInset - bl.getHeight() + 2, paint);
	  canvas.drawBitmap(br, frame.right - cornerInset - br.getWidth(), frame.bottom - cornerInset - br.getHeight() + 2, paint);
	  tl.recycle();
	  tr.recycle();
	  bl.recycle();
	  br.recycle();
  }
  
  // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 3 dp at density 1.5
  // gives 4.5 + 0.5 = 5.
  public int dpToPx(Context context, float value) {
      final float scale = context.getResources().getDisplayMetrics().density;
      return  (int) (value * scale + 0.5f) ;
  }
  
  
  // Moves the laser 10 px down per call and wraps it to the frame top once it reaches the bottom
  // captured on the first call, so a 600 px tall frame takes 60 calls per sweep. The laser
  // drawable is stretched into a band laserHeight tall, inset laserInset from each side.
  private void drawLaser(Canvas canvas, Rect frame) {
	  if (firstDraw) {
		  firstDraw = false;
		  laserTop = frame.top;
		  laserBottom = frame.bottom;
	  }
	  laserTop = laserTop + 10;
	  if (laserTop >= laserBottom) {
		  laserTop = frame.top;
	  }
	  Rect laser = new Rect();
	  laser.left = frame.left + laserInset;
	  laser.right = frame.right - laserInset;
	  laser.top = laserTop;
	  laser.bottom = laserTop + laserHeight;
	  Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.zxing_scan_laser)).getBitmap();
	  canvas.drawBitmap(bitmap, null, laser, paint);
  }
  
  // The field is cleared before the bitmap is recycled, so a later onDraw sees null rather than a
  // recycled bitmap; invalidate then brings back the live display and its repaint loop.
  public void clearResultBitmap() {
	Bitmap bitmap = resultBitmap;
    resultBitmap = null;
    if (bitmap != null) {
        bitmap.recycle();
      }
    invalidate();
  }

  /**
   * Draw a bitmap with the result points highlighted instead of the live scanning display.
   *
   * @param result An image of the result.
   */
  public void setResultBitmap(Bitmap result) {
    // The caller's bitmap is kept as given, and clearResultBitmap recycles it later.
    this.resultBitmap = result;
    invalidate();
  }

  // Reads the field into a local so that the lock and the add use the same list even if onDraw
  // swaps the field meanwhile. Once more than 20 points pile up, the oldest are cut so 10 remain;
  // at 21 points, for example, the first 11 are cleared.
  public void addResultPoint(ResultPoint point) {
    List points = resultPoints;
    synchronized (points) {
      points.add(point);
      int size = points.size();
      if (size > 20) {
        // trim it
        points.subList(0, size - 10).clear();
      }
    }
  }
}

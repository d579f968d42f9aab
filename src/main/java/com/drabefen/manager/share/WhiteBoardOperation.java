/*
 * Keeps one shared WhiteBoardModel plus static scale, offset and decode modes, and works on the
 * WhiteBoard passed to each call: it fits and places the page bitmap in the view rect, clamps
 * drags, zooms, pinches, scrolls and rotations, builds freehand strokes and erases shapes,
 * rebuilds the page bitmap from its background and graphics, and edits each page's graphics array.
 * View pixels map to bitmap pixels as view = bitmap * scale + offset, and stored graphics points
 * are divided by inSampleSize. A stroke runs willDraw, then drawing for each touch point, with
 * onDraw showing it live, then drawed. setWhiteBoardModel resets the modes, and after releaseObj
 * every model notification is skipped.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.BitmapUtils;
import com.drabefen.manager.util.ColorUtils;
import com.drabefen.manager.util.DateUtils;
import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.manager.util.MeetingConstants;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBArrowGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBEllipseGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBGraphicsObj;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBLineGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBLineStyle;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBObjectType;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBPencilGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBPictureGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBPointGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBRectGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBRoundRectGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBTextGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.adaptor.WbData.WBDocData;
import com.drabefen.nativeapi.adaptor.WbData.WBPageData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 白板操作类
 */
public class WhiteBoardOperation {
    /**
     * Tag passed to Logger for every debug line in this class.
     */
    public static final String TGA = "WhiteBoardOperation";

    /**
     * Vertical swipe length, in pixels, that pageFlipOver needs in either direction before it
     * turns the page.
     */
    public static final int DEFAULT_SLIP_DISTANCE = 300;

    public static final int SCALE_SCALING = 0;// 缩放

    public static final int SCALE_CUT = 1;// 裁剪

    public static final int SCALE_TV_FIT_WIDTH = 2;// 屏显适应宽度

    public static final int SCALE_TV_FIT_PAGE = 3;// 屏显整页适应

    public static final int OFFSET_CENTER = 0;// 居中

    public static final int OFFSET_TOP = 1;// 顶端

    public static final int DECODE_MEMORY = 0;// 以实际图片大小来解码

    public static final int DECODE_SCREEN = 1;// 以屏幕大小来解码

    /**
     * Global default; fitBitmapForRect reads each board's own mode instead, so this value reaches
     * layout only through setScaleMode(int).
     */
    public static int scaleMode = SCALE_SCALING;// 缩放模式

    /**
     * fitBitmapForRect also overwrites this in fit-width and fit-page modes, so a value set by
     * setOffsetMode lasts only until the next fit in those modes.
     */
    public static int offsetMode = OFFSET_CENTER;// 位移模式

    /**
     * Chooses both the drawing path in onDraw and the decoder used by redrawBitmap and
     * resetPointInPage.
     */
    public static int decodeMode = DECODE_MEMORY; // 解码模式

    /**
     * May be null at any time after releaseObj, so every use below is null-checked.
     */
    public static WhiteBoardModel whiteBoardModel;

    public static final int HANDLE_UPDATE_MESSAGE = 0;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that loads this class; every message, whatever its what value, becomes updateRect(0).
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (whiteBoardModel != null) {
                whiteBoardModel.updateRect(0);
            }
        }
    };

    /**
     * 禁止实例化
     */
    public WhiteBoardOperation() {
        // Throwing here keeps the class static-only; any attempt to construct it fails at run
        // time.
        throw new UnsupportedOperationException("Unsupported Operation!");
    }

    /**
     * 设置模型
     */
    public static void setWhiteBoardModel(WhiteBoardModel whiteBoardModel) {
        // Setting a new model also restores all three modes to their defaults, so any earlier mode
        // choices are dropped.
        WhiteBoardOperation.scaleMode = SCALE_SCALING;
        WhiteBoardOperation.offsetMode = OFFSET_CENTER;
        WhiteBoardOperation.decodeMode = DECODE_MEMORY;
        WhiteBoardOperation.whiteBoardModel = whiteBoardModel;
    }

    // 释放白板操作的对象
    public static void releaseObj() {
        WhiteBoardOperation.whiteBoardModel = null;
    }

    /**
     * 设置缩放模式
     */
    public static void setScaleMode(int scaleMode) {
        WhiteBoardOperation.scaleMode = scaleMode;
        // Pushes the same mode onto every board that WhiteBoardManager currently lists, not just
        // the visible one.
        for (WhiteBoard whiteBoard : WhiteBoardManager.getWhiteBoardList()) {
            whiteBoard.setScaleMode(scaleMode);
        }
    }

    /**
     * 刷新白板缩放模式
     */
    public static void refreshScaleMode(WhiteBoard whiteBoard) {
        if (whiteBoard == null) {
            return;
        }
        // Reapplies the board's own mode, which in turn queues a redraw message.
        setScaleMode(whiteBoard, whiteBoard.getScaleMode());
    }

    public static int getScaleMode() {
        return scaleMode;
    }

    /**
     * 设置白板缩放模式
     *
     * @param whiteBoard：白板实例
     * @param scaleMode：缩放模式
     */
    public static void setScaleMode(WhiteBoard whiteBoard, int scaleMode) {
        // Without a bitmap there is nothing to lay out, so the mode is not even stored on the
        // board.
        if (whiteBoard == null || whiteBoard.bitmap == null) {
            return;
        }
        whiteBoard.setScaleMode(scaleMode);
        // The refresh is posted rather than run directly, so it happens later on the handler's
        // thread as updateRect(0).
        handler.sendEmptyMessage(HANDLE_UPDATE_MESSAGE);
    }

    /**
     * 设置位移模式
     */
    public static void setOffsetMode(int offsetMode) {
        WhiteBoardOperation.offsetMode = offsetMode;
    }

    /**
     * 设置解码模式
     */
    public static void setDecodeMode(int decodeMode) {
        WhiteBoardOperation.decodeMode = decodeMode;
    }

    /**
     * 画
     */
    public static void onDraw(WhiteBoard whiteBoard, Canvas canvas, Matrix matrix, Rect rect) {
        // 没有位图，不绘制
        if (whiteBoard.bitmap == null) {
            // An empty bitmap means there is no page yet, so the canvas is left as it is and no
            // layout is done.
            return;
        }
        // 记录画布
        if (whiteBoard.canvas != canvas) {
            // The canvas is kept so that scaleIsOverLimited can query its maximum bitmap size
            // during later zooms.
            whiteBoard.canvas = canvas;
        }
        int width = whiteBoard.bitmap.getWidth();
        int height = whiteBoard.bitmap.getHeight();
        // 每次重绘都会重新设置旋转的点
        if ((whiteBoard.getDegrees() == -90) || whiteBoard.getDegrees() == 270) {
            // The pivot is chosen so the rotated bitmap's top-left lands at the origin: for -90
            // with width w, the corner (w,0) maps to (0,0) and the bitmap then covers
            // height-by-width.
            matrix.setRotate(whiteBoard.getDegrees(), width / 2f, width / 2f);
        } else if (whiteBoard.getDegrees() == 90 || whiteBoard.getDegrees() == -270) {
            matrix.setRotate(whiteBoard.getDegrees(), height / 2f, height / 2f);
        } else {
            matrix.setRotate(whiteBoard.getDegrees(), width / 2f, height / 2f);
        }
        // 首次绘制、窗口变化和外部请求刷新画板时，才会重新调整bitmap的放大倍数和偏移值
        if (whiteBoard.rect == null || (whiteBoard.rect.width() != rect.width() ||
                whiteBoard.rect.height() != rect.height()) || whiteBoard.isShouldRedraw()) {
            // The flag is cleared before the refit so that a request made during this draw
            // survives to the next one.
            whiteBoard.setShouldRedrawFalse();
            // Only the size matters here; the origin is pinned to (0,0) because offsets are
            // measured from the view's top-left.
            whiteBoard.rect = new Rect(0, 0, rect.width(), rect.height());
            // 若是旋转引起bitmap的宽高与rect不一致，需要重新调整位移与缩放倍数
            boolean isAdjust = updateOffsetAfterRotation(whiteBoard);
            // 如果旋转不需要调整大小，则切换view的大小才需要重新调整
            if (!isAdjust) {
                fitBitmapForRect(whiteBoard);
            }
        }
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // The matrix is applied as rotate, then scale, then translate; the other branch instead
        // stretches the bitmap into a rect built from the rotation-swapped bitmapWidth and
        // bitmapHeight.
        if (decodeMode == DECODE_MEMORY) {
            matrix.postScale(whiteBoard.scale, whiteBoard.scale);
            matrix.postTranslate(whiteBoard.offsetX, whiteBoard.offsetY);
            canvas.drawBitmap(whiteBoard.bitmap, matrix, paint);
        } else {
            RectF rectF = new RectF(whiteBoard.offsetX, whiteBoard.offsetY, whiteBoard.offsetX + whiteBoard.bitmapWidth * whiteBoard.scale, whiteBoard.offsetY + whiteBoard.bitmapHeight * whiteBoard.scale);
            canvas.drawBitmap(whiteBoard.bitmap, null, rectF, paint);
        }
        // 画视图图形
        if (whiteBoard.wbGraphicsObj != null) {
            // The live stroke is drawn last so it sits above the page; drawViewGraphics changes
            // the paint's color and style.
            drawViewGraphics(whiteBoard, canvas, matrix, paint);
        }
    }

    public static void fitBitmapForRect(WhiteBoard whiteBoard) {
        if (whiteBoard.rect == null || whiteBoard.bitmap == null) {
            return;
        }
        Logger.debug(TGA, "degrees : " + whiteBoard.getDegrees());
        // 计算该页面默认的放大倍数
        float scaleWidth = ((float) whiteBoard.rect.width()) / whiteBoard.bitmapWidth;
        float scaleHeight = ((float) whiteBoard.rect.height()) / whiteBoard.bitmapHeight;
        int currentScaleMode = whiteBoard.getScaleMode();
        // Scaling mode takes the smaller ratio so the whole page is visible; in the example scale
        // becomes 0.5, and the side that fills the view has both of its edge flags set so swipes
        // can flip pages at once.
        if (currentScaleMode == SCALE_SCALING) {
            if (scaleWidth > scaleHeight) {
                whiteBoard.scale = scaleHeight;
                setDragDirection(whiteBoard, false, true, false, true);
            } else {
                whiteBoard.scale = scaleWidth;
                setDragDirection(whiteBoard, true, false, true, false);
            }
        } else if (currentScaleMode == SCALE_TV_FIT_WIDTH) {
            // Fit-width always uses scaleWidth; a page shorter than the view after fitting is
            // centred, and a taller one starts at the top.
            if (scaleWidth < scaleHeight) {
                offsetMode = OFFSET_CENTER;
            } else {
                offsetMode = OFFSET_TOP;
            }
            setDragDirection(whiteBoard, true, false, true, false);
            whiteBoard.scale = scaleWidth;
        } else if (currentScaleMode == SCALE_TV_FIT_PAGE) {
            // Fit-page takes the smaller ratio and clears all four edge flags, so pageFlipOver
            // stays inactive until judgeOffset sets a flag after a drag.
            if (scaleWidth > scaleHeight) {
                whiteBoard.scale = scaleHeight;
            } else {
                whiteBoard.scale = scaleWidth;
            }
            offsetMode = OFFSET_CENTER;
            setDragDirection(whiteBoard, false, false, false, false);
        } else {
            // The remaining mode (crop) takes the larger ratio so the page covers the view and one
            // axis is cut off and can be dragged.
            if (scaleWidth < scaleHeight) {
                whiteBoard.scale = scaleHeight;
                setDragDirection(whiteBoard, false, true, false, true);
            } else {
                whiteBoard.scale = scaleWidth;
                setDragDirection(whiteBoard, true, false, true, false);
            }
        }
        // 计算位移值
        whiteBoard.offsetX = whiteBoard.rect.centerX() - (int) (whiteBoard.bitmapWidth * whiteBoard.scale) / 2;
        if (offsetMode == OFFSET_CENTER) {
            whiteBoard.offsetY = whiteBoard.rect.centerY() - (int) (whiteBoard.bitmapHeight * whiteBoard.scale) / 2;
        } else {
            // In top mode the page starts flush with the view's top edge.
            whiteBoard.offsetY = 0;
        }
        Logger.debug(TGA, "whiteBoard.offsetX : " + whiteBoard.offsetX);
        Logger.debug(TGA, "whiteBoard.offsetY : " + whiteBoard.offsetY);
    }

    /**
     * 计算是否超过放大倍数的限制
     *
     * @return true：超过了放大倍数；false：未超过
     */
    public static boolean scaleIsOverLimited(WhiteBoard whiteBoard, float scale) {
        // Returning true here makes zoom ignore the request, since there is no bitmap, canvas or
        // layout to check against.
        if (whiteBoard == null || whiteBoard.bitmap == null || whiteBoard.canvas == null) {
            return true;
        }
        if (whiteBoard.rect == null) {
            return true;
        }
        // A scale at which the page would be smaller than the view on both axes is refused; for a
        // 1000x2000 page in a 1000x1000 view, 0.4 gives 400x800 and is refused, while 0.5 gives a
        // height of 1000 and is allowed.
        if (whiteBoard.bitmapWidth * scale < whiteBoard.rect.width() &&
                whiteBoard.bitmapHeight * scale < whiteBoard.rect.height()) {
            return true;
        } else if (whiteBoard.bitmapWidth * scale > whiteBoard.canvas.getMaximumBitmapWidth()
                || whiteBoard.bitmapHeight * scale > whiteBoard.canvas.getMaximumBitmapHeight()) {
            return true;
        }
        return false;
    }

    /**
     * 移到指定位置显示
     */
    public static void moveTo(WhiteBoard whiteBoard, int offsetX, final int offsetY) {
        if (whiteBoard.bitmap == null || whiteBoard.rect == null) {
            return;
        }
        // The requested offsets are absolute and may be out of range; judgeOffset clamps them
        // before the view is refreshed.
        whiteBoard.offsetX = offsetX;
        whiteBoard.offsetY = offsetY;
        judgeOffset(whiteBoard);
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    /**
     * 移动（上下左右拖动）
     */
    public static void move(WhiteBoard whiteBoard, int offsetX, int offsetY) {
        if (whiteBoard.bitmap == null || whiteBoard.rect == null) {
            return;
        }
        // The deltas are subtracted, so a positive finger delta moves the page left or up.
        whiteBoard.offsetX -= offsetX;
        whiteBoard.offsetY -= offsetY;
        judgeOffset(whiteBoard);
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    /**
     * 缩放
     */
    public static void zoom(WhiteBoard whiteBoard, float scale) {
        // A refused scale leaves both the scale and the offset unchanged.
        if (scaleIsOverLimited(whiteBoard, scale)) {
            return;
        }
        // The offset is left as it was, so zooming is anchored at the page's top-left and not at
        // the fingers; judgeOffset only pulls the page back into bounds.
        whiteBoard.scale = scale;
        judgeOffset(whiteBoard);
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    /**
     * 双指缩放
     * x1、y1为手指1的坐标
     * x2、y2为手指2的坐标
     */
    public static void zoomByTwoFinger(WhiteBoard whiteBoard, int x1, int y1, int x2, int y2) {
        Point newFirstPoint = new Point(x1, y1);
        Point newSecondPoint = new Point(x2, y2);
        // The new scale is the old one times the change in finger spread: a spread going from 200
        // to 300 pixels multiplies scale by 1.5.
        float newDistance = (float) distance(newFirstPoint, newSecondPoint);
        // The previous finger pair must have been recorded with setFirstAndSecondPoint when the
        // gesture started.
        float lastDistance = (float) distance(whiteBoard.firstPoint, whiteBoard.secondPoint);
        zoom(whiteBoard, whiteBoard.scale * newDistance / lastDistance);
        // 处理新的坐标值
        setFirstAndSecondPoint(whiteBoard, x1, y1, x2, y2);
    }

    /**
     * 计算两点之间的距离
     */
    public static double distance(Point pointA, Point pointB) {
        // Euclidean distance computed in int before the square root; for (0,0) and (3,4) it gives
        // 5.0.
        return Math.sqrt((pointA.x - pointB.x)
                * (pointA.x - pointB.x)
                + (pointA.y - pointB.y)
                * (pointA.y - pointB.y));
    }

    /**
     * 设置第一个和第二个手指所触的点
     * 用于双指放大缩小
     */
    public static void setFirstAndSecondPoint(WhiteBoard whiteBoard, int x1, int y1, int x2, int y2) {
        // Overwrites the board's existing Point objects in place, so they must already exist.
        whiteBoard.firstPoint.set(x1, y1);
        whiteBoard.secondPoint.set(x2, y2);
    }

    /**
     * 翻页
     */
    public static void pageFlipOver(WhiteBoard whiteBoard, int slipDistanceX, int slipDistanceY) {
        if (whiteBoard == null || whiteBoard.bitmap == null || whiteBoard.rect == null) {
            return;
        }
        // 判断是不是主讲
        BaseUser mainSpeaker = UserModel.getInstance().getLocalUser();
        if (mainSpeaker == null || !mainSpeaker.isMainSpeakerDone()) {
            return;
        }
        if (whiteBoardModel != null) {
            // A swipe of more than 300 pixels while the page's bottom edge is showing goes to the
            // next page; the two tests need opposite signs, so at most one of them fires.
            if (whiteBoard.isBitmapDragBottom && slipDistanceY > DEFAULT_SLIP_DISTANCE) {
                whiteBoardModel.nextPage(whiteBoard.getId());
            }
            if (whiteBoard.isBitmapDragTop && slipDistanceY < -DEFAULT_SLIP_DISTANCE) {
                whiteBoardModel.previousPage(whiteBoard.getId());
            }
        }
    }

    /**
     * 判断x、y值是否在bitmap之内
     */
    public static boolean isDrawInBitmap(WhiteBoard whiteBoard, int x, int y) {
        // x and y are already relative to the page's top-left in view pixels, so they are compared
        // with the scaled, rotation-adjusted page size.
        if ((x < 0) || y < 0) {
            return false;
        } else if ((x > whiteBoard.bitmapWidth * whiteBoard.scale)
                || (y > whiteBoard.bitmapHeight * whiteBoard.scale)) {
            return false;
        }
        return true;
    }

    /**
     * 白板已经绘制完成
     */
    public static void drawed(WhiteBoard whiteBoard, int msgID, boolean isValid) {
        // 根据旋转的角度和放大倍数生成原图大小的数据
        if (isValid && msgID == 7 && (whiteBoard.wbGraphicsObj != null)) {
            // 需要根据旋转的角度和放大倍数来转化
            if (whiteBoard.getDegrees() != 0 || whiteBoard.inSampleSize != 1.0) {
                for (Point point : whiteBoard.pointList) {
                    // 根据旋转角度还原到原图坐标
                    if (whiteBoard.getDegrees() != 0) {
                        int[] temps = getRealPointByDegree(whiteBoard, point.x, point.y);
                        point.x = temps[0];
                        point.y = temps[1];
                    }
                    if (whiteBoard.inSampleSize != 1.0) {
                        point.x = (int) (point.x * whiteBoard.inSampleSize);
                        point.y = (int) (point.y * whiteBoard.inSampleSize);
                    }
                }
            }
            ((WBPencilGraphics) whiteBoard.wbGraphicsObj).point = whiteBoard.pointList.toArray
                    (new Point[whiteBoard.pointList.size()]);
            if (whiteBoardModel != null) {
                whiteBoardModel.addWbObject(whiteBoard.id, whiteBoard.currentPage,
                        whiteBoard.wbGraphicsObj, true);
            }
        }
        // 画图结束后，重置自由线相关成员变量
        whiteBoard.wbGraphicsObj = null;
        whiteBoard.pointList = null;
    }

    /**
     * 执行图形（画点、清除）
     */
    public static void drawing(WhiteBoard whiteBoard, int msgID, int x, int y) {
        // 求得在原图坐标系的点
        x = x - whiteBoard.offsetX;
        y = y - whiteBoard.offsetY;
        if (whiteBoard.bitmap == null || (!isDrawInBitmap(whiteBoard, x, y))) {
            return;
        }
        x = (int) (x / whiteBoard.scale);
        y = (int) (y / whiteBoard.scale);
        switch (msgID) {
            case 7:
                // Points that arrive before willDraw started a stroke, or after drawed reset it,
                // are dropped.
                if (whiteBoard.wbGraphicsObj == null) {
                    return;
                }
                Point point = new Point(x, y);
                whiteBoard.pointList.add(point);
                break;
            case 2:
                // Mode 2 erases whatever lies under the point as the finger moves.
                removeWbObjects(whiteBoard, x, y);
                break;
            default:
                break;
        }
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    /**
     * 根据旋转的角度，算出原图的对应点
     */
    public static int[] getRealPointByDegree(WhiteBoard whiteBoard, int x, int y) {
        // Maps a point in the rotated display back to the unrotated bitmap using the bitmap's real
        // size; at 90 with height 720, (100,30) maps to (30,620).
        int[] temps = new int[2];
        switch (whiteBoard.getDegrees()) {
            case 90:
            case -270:
                temps[0] = y;
                temps[1] = whiteBoard.bitmap.getHeight() - x;
                break;
            case 180:
            case -180:
                temps[0] = whiteBoard.bitmap.getWidth() - x;
                temps[1] = whiteBoard.bitmap.getHeight() - y;
                break;
            case 270:
            case -90:
                temps[1] = x;
                temps[0] = whiteBoard.bitmap.getWidth() - y;
                break;
            // Any angle not listed, such as 45, is treated as no rotation.
            case 0:
            default:
                temps[0] = x;
                temps[1] = y;
        }
        return temps;
    }

    /**
     * 是否电子白板
     *
     * @return true：是，false：不是
     */
    public static boolean isElectronicWb(WhiteBoard whiteBoard) {
        if (whiteBoard == null || whiteBoard.getPwbData() == null) {
            return false;
        }
        WBDocData wbDocData = whiteBoard.getPwbData().document;
        // A board whose document has neither a file name nor an extension is treated as a drawn
        // board, not a shared file.
        if (wbDocData != null && wbDocData.fileName == null && wbDocData.filextName == null) {
            return true;
        }
        return false;
    }

    /**
     * 是否两个Rect重叠相交
     */
    public static boolean isOverlap(Rect a, Rect b) {
        // Strict comparisons mean rectangles that only share an edge do not count: (0,0,10,10) and
        // (10,0,20,10) give false.
        return a.right > b.left && b.right > a.left &&
                a.bottom > b.top && b.bottom > a.top;
    }

    /**
     * 是否两种元素重合相交
     */
    public static boolean isOverlap(Point[] points, Rect rect) {
        // Each pair of neighbouring points is tested through its segment's bounding box, so a
        // diagonal segment can match an eraser that misses the line itself; fewer than two points
        // never match.
        if (points != null && points.length > 1) {
            for (int i = 0; i < points.length - 1; i++) {
                int A_left = Math.min(points[i].x, points[i + 1].x);
                int A_top = Math.min(points[i].y, points[i + 1].y);
                int A_right = Math.max(points[i].x, points[i + 1].x);
                int A_bottom = Math.max(points[i].y, points[i + 1].y);
                Rect rectA = new Rect(A_left, A_top, A_right, A_bottom);
                if (isOverlap(rectA, rect)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除一些白板上的点线框等信息
     */
    public static void removeWbObjects(WhiteBoard whiteBoard, int x, int y) {

        // Hits are collected first and sent to the model in one call, so the page array is not
        // changed while it is being iterated.
        ArrayList<Long> ids = new ArrayList<>();
        Context context = ApplicationInstance.getInstance().getApplication().getApplicationContext();

        for (WBGraphicsObj obj : whiteBoard.wbPageData.graphicsobjList) {
            // Only point-based graphics can be erased here; any other object on the page is
            // skipped.
            if (!(obj instanceof WBPointGraphics)) {
                continue;
            }

            // 旋转角度时，坐标需要相应变换
            int[] temps = getRealPointByDegree(whiteBoard, x, y);
            int realX = temps[0];
            int realY = temps[1];

            WBPointGraphics pointGraphics = (WBPointGraphics) obj;

            // 根据屏幕真实分辨率来计算橡皮擦的范围
            int r = ScreenUtils.getScreenRealShortSideLength(context) / 50;
            Rect rectEraser = new Rect(realX - r, realY - r, realX + r, realY + r);

            // 根据不同的类型区分处理
            if (obj.objType == WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue()
                    || obj.objType == WBObjectType.WB_OBJECT_TYPE_MASKPENCIL.getValue()) {
                // 两点之间生成的“线”，要和擦除的区域比较
                if (isOverlap(pointGraphics.point, rectEraser)) {
                    ids.add(obj.id);
                }
            } else {
                // 需要先找出图形元素的最小矩形
                int pointMinX = Integer.MAX_VALUE;
                int pointMinY = Integer.MAX_VALUE;
                int pointMaxX = 0;
                int pointMaxY = 0;
                for (Point point : pointGraphics.point) {
                    if (pointMinX >= point.x) {
                        pointMinX = point.x;
                    }

                    if (pointMinY >= point.y) {
                        pointMinY = point.y;
                    }

                    if (pointMaxX <= point.x) {
                        pointMaxX = point.x;
                    }

                    if (pointMaxY <= point.y) {
                        pointMaxY = point.y;
                    }
                }
                Rect rectComponent = new Rect(pointMinX, pointMinY, pointMaxX, pointMaxY);

                // 比较该图形元素的最小矩和擦除区域是否重叠
                if (isOverlap(rectEraser, rectComponent)) {
                    ids.add(obj.id);
                }
            }
        }
        if (ids.size() > 0 && whiteBoardModel != null) {
            // The model receives the ids with the board and page; this method does not edit the
            // page's array itself.
            whiteBoardModel.removeWBObjects(whiteBoard.id, whiteBoard.currentPage, ids, true);
        }
    }

    /**
     * 在白板位图上绘制图形元素
     */
    public static void drawGrapics(WhiteBoard whiteBoard, WBGraphicsObj obj) {
        if (obj == null || whiteBoard.bitmap == null) {
            return;
        }
        // Point-based graphics without points are skipped to avoid drawing nothing or failing in
        // BitmapUtils.
        if (obj instanceof WBPointGraphics && ((WBPointGraphics) obj).point == null) {
            return;
        }
        // Each type is checked in turn and only the matching BitmapUtils call runs; a type not
        // listed draws nothing but still triggers the refresh at the end.
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_BEELINE.getValue()) {
            BitmapUtils.drawLine(whiteBoard.bitmap, (WBLineGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_ARROW.getValue()) {
            BitmapUtils.drawArrow(whiteBoard.bitmap, (WBArrowGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue()) {
            BitmapUtils.drawLine(whiteBoard.bitmap, (WBLineGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_MASKPENCIL.getValue()) {
            // 荧光笔以半透明绘制
            BitmapUtils.drawLine(whiteBoard.bitmap, (WBLineGraphics) obj, 127);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_RECT.getValue()) {
            BitmapUtils.drawRect(whiteBoard.bitmap, (WBRectGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_ELLIPSE.getValue()) {
            BitmapUtils.drawEllipse(whiteBoard.bitmap, (WBEllipseGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_ROUNDRECT.getValue()) {
            BitmapUtils.drawRoundRect(whiteBoard.bitmap, (WBRoundRectGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_PIC.getValue()) {
            BitmapUtils.drawPicture(whiteBoard.bitmap, (WBPictureGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_LINE.getValue()) {
            BitmapUtils.drawLine(whiteBoard.bitmap, (WBLineGraphics) obj);
        }
        if (obj.objType == WBObjectType.WB_OBJECT_TYPE_TEXT.getValue()) {
            BitmapUtils.drawText(whiteBoard.bitmap, (WBTextGraphics) obj);
        }
        // Every drawn graphic refreshes the board, so redrawBitmap causes one refresh per graphic.
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    public static void drawViewGraphics(WhiteBoard whiteBoard, Canvas canvas, Matrix cubeMap, Paint paint) {
        // Only a pencil stroke in progress is previewed; other object types produce nothing here.
        if (whiteBoard.wbGraphicsObj.objType == WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue()) {
            if (whiteBoard.pointList == null) {
                return;
            }
            // 如果不是第一次，则把上一次的点连线
            Point lastPoint = null;
            Path path = null;
            for (Point tempPoint : whiteBoard.pointList) {
                // 根据位移和放大倍数换算到视图坐标
                Point point = new Point((int) (tempPoint.x * whiteBoard.scale + whiteBoard.offsetX),
                        (int) (tempPoint.y * whiteBoard.scale + whiteBoard.offsetY));
                if (path == null) {
                    path = new Path();
                    path.moveTo(point.x, point.y);
                } else {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths corners; points (0,0), (10,0), (20,10) at scale 1 give
                    // quadTo(0,0,5,0), then quadTo(10,0,15,5).
                    path.quadTo(lastPoint.x, lastPoint.y, (lastPoint.x + point.x) / 2f,
                            (lastPoint.y + point.y) / 2f);
                }
                lastPoint = point;
            }
            if (lastPoint != null) {
                // A closing straight segment reaches the last real point, since the curves end
                // only at midpoints.
                path.lineTo(lastPoint.x, lastPoint.y);
            }
            WBPencilGraphics line = (WBPencilGraphics) whiteBoard.wbGraphicsObj;
            paint.setColor(ColorUtils.cppColorToJavaColor((int) line.pointColor));
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width is scaled like the page so the preview matches the width the stroke
            // will have once stored.
            paint.setStrokeWidth(line.pointWidth * whiteBoard.scale);
            if (path != null) {
                canvas.drawPath(path, paint);
            }
        }
    }

    // 初始化自由线的开始点过程中，判断所要绘制的点是否合适
    public static void willDraw(WhiteBoard whiteBoard, int penMode, int color, byte width, int x, int y) {
        // 求得在原图坐标系的点
        x = x - whiteBoard.offsetX;
        y = y - whiteBoard.offsetY;
        if (whiteBoard.bitmap == null || (!isDrawInBitmap(whiteBoard, x, y))) {
            return;
        }

        x = (int) (x / whiteBoard.scale);
        y = (int) (y / whiteBoard.scale);
        switch (penMode) {

            case 2:
                // Mode 2 erases at the first touch point as well as during movement.
                removeWbObjects(whiteBoard, x, y);
                break;
            case 7:
                // 创建自由线图形对象
                whiteBoard.wbGraphicsObj = new WBPencilGraphics();
                ((WBPencilGraphics) whiteBoard.wbGraphicsObj).lineStyle = WBLineStyle.WB_LINESTYLE_SOLID.getValue();
                whiteBoard.wbGraphicsObj.objType = WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue();
                ((WBPencilGraphics) whiteBoard.wbGraphicsObj).pointColor = ColorUtils.javaColorToCppColor(color);
                whiteBoard.pointList = new ArrayList<Point>();
                // 添加自由线的宽度
                ((WBPencilGraphics) whiteBoard.wbGraphicsObj).pointWidth = width;
                Point startPoint = new Point(x, y);
                whiteBoard.pointList.add(startPoint);
                break;
            default:
                break;
        }
    }

    public static void changeFitWidthAndFitPageMode(WhiteBoard whiteBoard) {

        // Toggle: fit-width goes to fit-page, and any other mode, including scaling and crop, goes
        // to fit-width.
        if (whiteBoard.getScaleMode() != WhiteBoardOperation.SCALE_TV_FIT_WIDTH) {
            WhiteBoardOperation.setScaleMode(whiteBoard, WhiteBoardOperation.SCALE_TV_FIT_WIDTH);
        } else {
            WhiteBoardOperation.setScaleMode(whiteBoard, WhiteBoardOperation.SCALE_TV_FIT_PAGE);
        }
    }

    /**
     * 设置位移补偿
     */
    public static void judgeOffset(WhiteBoard whiteBoard) {

        // Clamping keeps a page narrower than the view fully inside it and a wider page covering
        // it; the four flags record which edges are currently reached, for pageFlipOver.
        int scaleBitmapWidth = (int) (whiteBoard.bitmapWidth * whiteBoard.scale);
        int scaleBitmapHeight = (int) (whiteBoard.bitmapHeight * whiteBoard.scale);
        // The page's right edge has passed the view's right edge; with view 1000, page 1500 and
        // offsetX -600, 600 > 500, so offsetX becomes -500, or 0 for a narrower page.
        if (whiteBoard.offsetX <= 0 && Math.abs(whiteBoard.offsetX) > (scaleBitmapWidth
                - whiteBoard.rect.width())) {
            whiteBoard.offsetX = whiteBoard.rect.width() > scaleBitmapWidth ?
                    0 :
                    whiteBoard.rect.width() - scaleBitmapWidth;
            whiteBoard.isBitmapDragRight = true;
        } else {
            whiteBoard.isBitmapDragRight = false;
        }
        // The page's left edge is showing and the page overflows on the right; a wider page snaps
        // to 0 and a narrower one is right-aligned, as in view 1000 and page 500 at offset 600,
        // which gives 500.
        if (whiteBoard.offsetX >= 0 && (whiteBoard.offsetX + scaleBitmapWidth > whiteBoard.rect
                .width())) {
            whiteBoard.offsetX = whiteBoard.rect.width() > scaleBitmapWidth ?
                    whiteBoard.rect.width() - scaleBitmapWidth : 0;
            whiteBoard.isBitmapDragLeft = true;
        } else {
            whiteBoard.isBitmapDragLeft = false;
        }

        // Vertical counterpart: the flag set here means the page's bottom is showing, which lets a
        // long swipe reach the next page.
        if (whiteBoard.offsetY <= 0 && Math.abs(whiteBoard.offsetY) > (scaleBitmapHeight -
                whiteBoard.rect.height())) {
            whiteBoard.offsetY = whiteBoard.rect.height() > scaleBitmapHeight ?
                    0 :
                    whiteBoard.rect.height() - scaleBitmapHeight;
            whiteBoard.isBitmapDragBottom = true;
        } else {
            whiteBoard.isBitmapDragBottom = false;
        }
        // The flag set here means the page's top is showing, which lets a swipe in the other
        // direction reach the previous page.
        if (whiteBoard.offsetY >= 0 && (whiteBoard.offsetY + scaleBitmapHeight > whiteBoard.rect
                .height())) {
            whiteBoard.offsetY = whiteBoard.rect.height() > scaleBitmapHeight ?
                    whiteBoard.rect.height() - scaleBitmapHeight : 0;
            whiteBoard.isBitmapDragTop = true;
        } else {
            whiteBoard.isBitmapDragTop = false;
        }
    }

    /**
     * The arguments are in the order left, up, right, down and map to the Left, Top, Right and
     * Bottom flags, so callers must keep that order.
     */
    public static void setDragDirection(WhiteBoard whiteBoard, boolean isMoveToLeft, boolean isMoveToUp, boolean isMoveToRight, boolean isMoveToDown) {

        whiteBoard.isBitmapDragBottom = isMoveToDown;
        whiteBoard.isBitmapDragTop = isMoveToUp;
        whiteBoard.isBitmapDragLeft = isMoveToLeft;
        whiteBoard.isBitmapDragRight = isMoveToRight;
    }


    /**
     * 向上滚动一个屏幕显示
     */
    public static void scrollUpOneScreen(WhiteBoard whiteBoard) {

        if (whiteBoard == null || whiteBoard.bitmap == null) {
            return;
        }

        int index = whiteBoard.getCurrentScreen();

        // The board converts the target screen index into a fraction of the page height; the new
        // top offset is that fraction of the scaled height, so 0.25 of 2000 at scale 0.5 gives
        // -250.
        whiteBoard.calcScrollPercentage(index - 1);
        int currentScrollHeight = -(int) (whiteBoard.getScrollPercentage() * whiteBoard
                .bitmapHeight * whiteBoard.scale);

        // A page that fits on a single screen is not moved, but a refresh is still posted.
        if (whiteBoard.getScreens() != 1) {
            // moveTo clamps the offset, so stepping past the first screen cannot leave a gap above
            // the page.
            moveTo(whiteBoard, whiteBoard.offsetX, currentScrollHeight);
        }

        handler.sendEmptyMessage(HANDLE_UPDATE_MESSAGE);
    }

    /**
     * 向下滚动一个屏幕显示
     */
    public static void scrollDownOneScreen(WhiteBoard whiteBoard) {

        if (whiteBoard == null || whiteBoard.bitmap == null) {
            return;
        }

        int index = whiteBoard.getCurrentScreen();
        Logger.debug(TGA, "currentScreen : " + index);

        // Same as scrolling up, one screen index further down; clamping in moveTo stops the page
        // at its bottom edge.
        whiteBoard.calcScrollPercentage(index + 1);
        int currentScrollHeight = -(int) (whiteBoard.getScrollPercentage() * whiteBoard
                .bitmapHeight * whiteBoard.scale);

        if (whiteBoard.getScreens() != 1) {
            moveTo(whiteBoard, whiteBoard.offsetX, currentScrollHeight);
        }

        handler.sendEmptyMessage(HANDLE_UPDATE_MESSAGE);
    }

    /**
     * 旋转白板
     */
    public static void rotateByAngle(WhiteBoard whiteBoard, int degrees) {
        if (whiteBoard == null || whiteBoard.bitmap == null) {
            return;
        }
        whiteBoard.setDegrees(degrees);
        // The layout width and height are swapped before the refresh so that the next onDraw fits
        // the rotated size.
        setWbBitmapWidthHeightByDegrees(whiteBoard);
        // The posted refresh reaches the view as updateRect(0), while the direct call refreshes
        // this board's id straight away.
        handler.sendEmptyMessage(HANDLE_UPDATE_MESSAGE);
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    /**
     * 设置白板图形元素的宽度和高度
     */
    public static void setWbBitmapWidthHeightByDegrees(WhiteBoard whiteBoard) {

        // Quarter turns swap the layout size: at -90 a 1280x720 bitmap is laid out as 720 wide by
        // 1280 high, and at 0 or 180 it keeps its own size.
        if (Math.abs(whiteBoard.getDegrees()) % 180 == 0) {
            whiteBoard.bitmapWidth = whiteBoard.bitmap.getWidth();
            whiteBoard.bitmapHeight = whiteBoard.bitmap.getHeight();
        } else {
            whiteBoard.bitmapWidth = whiteBoard.bitmap.getHeight();
            whiteBoard.bitmapHeight = whiteBoard.bitmap.getWidth();
        }
    }

    /**
     * 重新生成当前页的位图，并绘制所有图形元素
     */
    public static void redrawBitmap(WhiteBoard whiteBoard) {
        WBPageData wbPageData = whiteBoard.wbPageData;
        WBPictureGraphics bgGraphics = wbPageData.bgGraphics;
        // With a background, a local file takes priority; otherwise a supported file is looked up
        // in the picture folder under the document's guid, and an unsupported one becomes a plain
        // page.
        if (bgGraphics != null) {
            String localPath = whiteBoard.localPath;
            if (localPath == null) {
                if (!FileShareUtils.isSupportFormatByFileName(bgGraphics.fileName)) {
                    // 不支持的背景格式，生成纯色背景
                    WbData.Size pageSize = whiteBoard.wbPageData.pageSize;
                    if (pageSize.cx > 0 && pageSize.cy > 0) {
                        whiteBoard.bitmap = null;
                        // A blank page is the page size divided by inSampleSize, so a 1920x1080
                        // page at 1.5 gives 1280x720, matching the scale of the stored points.
                        whiteBoard.bitmap = Bitmap.createBitmap((int) (pageSize.cx / whiteBoard.inSampleSize),
                                (int) (pageSize.cy / whiteBoard.inSampleSize), Bitmap.Config.ARGB_8888);
                    } else {
                        whiteBoard.bitmap = null;
                        // 1280x720 is the fallback when the page has no usable size.
                        whiteBoard.bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
                    }
                    new Canvas(whiteBoard.bitmap).drawColor(whiteBoard.whiteBoardBackgroundColor);
                } else {
                    WbData.Size pageSize = whiteBoard.wbPageData.pageSize;
                    if (pageSize.cx > 0 && pageSize.cy > 0) {
                        String picturePath = MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH
                                + FileShareUtils.changeFileGuidForPath(whiteBoard.pwbData.document.fileGuid)
                                + "/" + whiteBoard.wbPageData.bgGraphics.fileName;
                        // The decode mode picks between memory-based and screen-based sampling,
                        // the same choice resetPointInPage uses to compute inSampleSize.
                        if (decodeMode == DECODE_MEMORY) {
                            whiteBoard.bitmap = null;
                            whiteBoard.bitmap = FileShareUtils.decodeSampledBitmapFromFileForMemory(picturePath);
                        } else {
                            whiteBoard.bitmap = null;
                            whiteBoard.bitmap = FileShareUtils.decodeSampledBitmapFromFileForRect(picturePath);
                        }
                    } else {
                        whiteBoard.bitmap = null;
                        whiteBoard.bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
                        new Canvas(whiteBoard.bitmap).drawColor(whiteBoard.whiteBoardBackgroundColor);
                    }
                }
            } else if (decodeMode == DECODE_MEMORY) {
                whiteBoard.bitmap = null;
                whiteBoard.bitmap = FileShareUtils.decodeSampledBitmapFromFileForMemory(localPath);
            } else {
                whiteBoard.bitmap = null;
                whiteBoard.bitmap = FileShareUtils.decodeSampledBitmapFromFileForRect(localPath);
            }
            // If decoding failed the bitmap stays null and the graphics are not drawn; onDraw then
            // skips the board.
            if (whiteBoard.bitmap == null) {
                return;
            }
            // 生成可修改的位图
            whiteBoard.bitmap = whiteBoard.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            WbData.Size pageSize = wbPageData.pageSize;
            if (pageSize.cx > 0 && pageSize.cy > 0) {
                whiteBoard.bitmap = null;
                whiteBoard.bitmap = Bitmap.createBitmap((int) (pageSize.cx / whiteBoard.inSampleSize),
                        (int) (pageSize.cy / whiteBoard.inSampleSize), Bitmap.Config.ARGB_8888);
            } else {
                whiteBoard.bitmap = null;
                whiteBoard.bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            }
            // Without a background the page is filled with the board's background color.
            new Canvas(whiteBoard.bitmap).drawColor(whiteBoard.whiteBoardBackgroundColor);
        }
        if (whiteBoard.bitmap == null) {
            return;
        }
        // The layout size is set before drawing, so the current rotation also applies to the new
        // bitmap.
        setWbBitmapWidthHeightByDegrees(whiteBoard);
        // Graphics are painted in array order, so later objects cover earlier ones.
        for (WBGraphicsObj obj : whiteBoard.wbPageData.graphicsobjList) {
            drawGrapics(whiteBoard, obj);
        }
        if (whiteBoardModel != null) {
            whiteBoardModel.updateRect(whiteBoard.getId());
        }
    }

    /**
     * 清空整个画布的图形元素
     */
    public static void removeAllWBObjects(WhiteBoard whiteBoard) {
        ArrayList<Long> ids = new ArrayList<Long>();
        // Only point-based graphics are collected; the background sits in bgGraphics and is not
        // part of this list.
        for (WBGraphicsObj obj : whiteBoard.wbPageData.graphicsobjList) {
            if (!(obj instanceof WBPointGraphics)) {
                continue;
            }
            ids.add(obj.id);
        }
        if (ids.size() > 0 && whiteBoardModel != null) {
            whiteBoardModel.removeWBObjects(whiteBoard.id, whiteBoard.currentPage, ids, true);
        }
    }

    /**
     * 判断偏移
     */
    public static boolean updateOffsetAfterRotation(WhiteBoard whiteBoard) {
        boolean isAdjust = false;
        // 若角度相同，则不进行任何处理
        if (!whiteBoard.isDegreesChanged()) {
            return isAdjust;
        }
        // 如果放大倍数为1，则先还原默认放大倍数
        if (whiteBoard.scale == 1) {
            fitBitmapForRect(whiteBoard);
        }
        int canvasWidth = whiteBoard.rect.width();
        int canvasHeight = whiteBoard.rect.height();
        // Rounds the scaled size to the nearest pixel before comparing it with the view.
        int bitmapWidth = (int) (whiteBoard.bitmapWidth * whiteBoard.scale + 0.5);
        int bitmapHeight = (int) (whiteBoard.bitmapHeight * whiteBoard.scale + 0.5);
        // 若bitmap超出canvas的某一边，则需要调整
        if (bitmapWidth > canvasWidth || bitmapHeight > canvasHeight) {
            // 满页适应模式中，则只有当canvas大小横竖颠倒后仍然小于bitmap的情况下才需要重新调整大小
            if ((whiteBoard.getScaleMode() == SCALE_TV_FIT_PAGE
                    || whiteBoard.getScaleMode() == SCALE_SCALING)
                    && (bitmapHeight <= canvasWidth && bitmapWidth <= canvasHeight)) {
                return isAdjust;
            }
            // 适应宽度模式下，若横竖颠倒后，bitmap高度与canvas宽度一致，则切换后也不需要调整
            else if (whiteBoard.getScaleMode() == SCALE_TV_FIT_WIDTH
                    && (Math.abs(bitmapHeight - canvasWidth) < 2)) {
                isAdjust = false;
                return isAdjust;
            }
            // 若canvas的宽度大于bitmap，x轴方向居中显示
            if (canvasWidth > bitmapWidth) {
                whiteBoard.offsetX = (canvasWidth - bitmapWidth) / 2;
            }
            // canvas的宽度小于bitmap，需要判断当前的offsetX是否进行了无效显示区域补偿
            else if (whiteBoard.offsetX > 0) {
                whiteBoard.offsetX = 0;
            } else if (whiteBoard.offsetX < canvasWidth - bitmapWidth) {
                whiteBoard.offsetX = canvasWidth - bitmapWidth;
            }
            // y轴同理上述的x轴方向判断
            if (canvasHeight > bitmapHeight) {
                whiteBoard.offsetY = (canvasHeight - bitmapHeight) / 2;
            } else if (whiteBoard.offsetY > 0) {
                whiteBoard.offsetY = 0;
            } else if (whiteBoard.offsetY < canvasHeight - bitmapHeight) {
                whiteBoard.offsetY = canvasHeight - bitmapHeight;
            }
            // true tells onDraw that the offsets are final and it must not refit.
            isAdjust = true;
        }
        return isAdjust;
    }

    /**
     * 记录图形元素
     */
    public static void addGraphics(WhiteBoard whiteBoard, int pageIndex, WBGraphicsObj graphicsobj) {
        // Only the first page with a matching index is changed; if no page matches, the object is
        // not stored.
        for (WBPageData playerWbPageData : whiteBoard.pwbData.document.pageVector) {
            if (playerWbPageData.pageIndex != pageIndex) {
                continue;
            }
            // 先计算大小
            if (whiteBoard.inSampleSize != 1.0) {
                Point[] points = ((WBPointGraphics) graphicsobj).point;
                for (Point point : points) {

                    point.x = (int) (point.x / whiteBoard.inSampleSize);
                    point.y = (int) (point.y / whiteBoard.inSampleSize);
                }
            }
            // The array is rebuilt with the new object appended at the end, so it is drawn on top
            // of the others.
            List<WBGraphicsObj> objs = new ArrayList<WBGraphicsObj>();
            objs.addAll(Arrays.asList(playerWbPageData.graphicsobjList));
            objs.add(graphicsobj);
            playerWbPageData.graphicsobjList =
                    objs.toArray(new WBGraphicsObj[objs.size()]);
            break;
        }
    }

    /**
     * 删除图形信息
     */
    public static void removeGraphics(WhiteBoard whiteBoard, int pageIndex, long componentID) {
        for (WBPageData playerWbPageData : whiteBoard.pwbData.document.pageVector) {
            if (playerWbPageData.pageIndex != pageIndex) {
                continue;
            }
            List<WBGraphicsObj> objs = new ArrayList<WBGraphicsObj>();
            objs.addAll(Arrays.asList(playerWbPageData.graphicsobjList));
            WBGraphicsObj graphicsObj = null;
            // Only the first object with a matching id is removed; the array is rebuilt even if
            // none matched.
            for (WBGraphicsObj tempObj : objs) {
                if (tempObj.id == componentID) {
                    graphicsObj = tempObj;
                    break;
                }
            }
            objs.remove(graphicsObj);
            playerWbPageData.graphicsobjList =
                    objs.toArray(new WBGraphicsObj[objs.size()]);
            break;
        }
    }

    public static void removeGraphicsList(WhiteBoard whiteBoard, int pageIndex, List<Long> componentIDs) {
        for (WBPageData playerWbPageData : whiteBoard.pwbData.document.pageVector) {
            if (playerWbPageData.pageIndex != pageIndex) {
                continue;
            }
            List<WBGraphicsObj> objs = new ArrayList<WBGraphicsObj>();
            objs.addAll(Arrays.asList(playerWbPageData.graphicsobjList));
            List<WBGraphicsObj> graphicsObjs = new ArrayList<WBGraphicsObj>();
            // Every object whose id appears in the list is removed, and an id that matches nothing
            // is ignored.
            for (WBGraphicsObj tempObj : playerWbPageData.graphicsobjList) {
                for (long id : componentIDs) {
                    if (tempObj.id == id) {
                        graphicsObjs.add(tempObj);
                    }
                }
            }
            objs.removeAll(graphicsObjs);
            playerWbPageData.graphicsobjList =
                    objs.toArray(new WBGraphicsObj[objs.size()]);
            break;
        }
    }

    /**
     * 背景图解码大小变化时，按新的采样比例换算页面上的图形元素坐标
     */
    public static void resetPointInPage(WhiteBoard whiteBoard, long pageIndex,
                                        WBPictureGraphics wbPictureGraphics) {
        WBPageData pageData = null;
        for (WBPageData playerWbPageData : whiteBoard.pwbData.document.pageVector) {
            if (playerWbPageData.pageIndex == pageIndex) {
                pageData = playerWbPageData;
                break;
            }
        }
        // Nothing is rescaled for a missing page or an unsupported background, since redrawBitmap
        // builds a blank page of page size for those.
        if (pageData == null || !FileShareUtils.isSupportFormatByFileName(wbPictureGraphics.fileName)) {
            return;
        }
        if (pageData.pageSize.cx <= 0 || pageData.pageSize.cy <= 0) {
            return;
        }
        // 只读取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image's size is read; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH
                + FileShareUtils.changeFileGuidForPath(wbPictureGraphics.fileGuid) + "/"
                + wbPictureGraphics.fileName, options);
        // An image exactly as wide as the page needs no rescaling.
        if (options.outWidth == pageData.pageSize.cx) {
            return;
        }
        // 先还原为原图坐标
        if (whiteBoard.inSampleSize != 1.0) {
            for (WBGraphicsObj obj : pageData.graphicsobjList) {
                if (obj instanceof WBPointGraphics) {
                    Point[] points = ((WBPointGraphics) obj).point;
                    if (points != null) {
                        for (Point point : points) {
                            point.x = (int) (point.x * whiteBoard.inSampleSize);
                            point.y = (int) (point.y * whiteBoard.inSampleSize);
                        }
                    }
                }
            }
        }
        // The sample size matches the one the decoder will use, so the points line up with the
        // decoded bitmap.
        int sampleSize = decodeMode == DECODE_MEMORY
                ? FileShareUtils.calculateSampleForMemory(options.outWidth, options.outHeight)
                : FileShareUtils.calculateSampleForScreen(options.outWidth, options.outHeight);
        int sampledWidth = options.outWidth / sampleSize;
        if (options.outWidth <= 0) {
            return;
        }
        // The new ratio is page width over decoded width: a 1920-wide page with a 3840-wide image
        // sampled by 4 decodes to 960, giving 2.0.
        whiteBoard.inSampleSize = (double) pageData.pageSize.cx / sampledWidth;
        // 再按新的比例换算
        WBGraphicsObj[] graphicsObjs = pageData.graphicsobjList;
        if (graphicsObjs != null && graphicsObjs.length > 0) {
            for (WBGraphicsObj obj : graphicsObjs) {
                if (obj instanceof WBPointGraphics) {
                    Point[] points = ((WBPointGraphics) obj).point;
                    if (points != null) {
                        // Points are divided by the new ratio so they match the decoded bitmap;
                        // this ratio is board-wide and is also used for later strokes.
                        for (Point point : points) {
                            point.x = (int) (point.x / whiteBoard.inSampleSize);
                            point.y = (int) (point.y / whiteBoard.inSampleSize);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置页面背景图
     */
    public static void setPageBackground(WhiteBoard whiteBoard, int pageIndex,
                                         WBPictureGraphics wbPictureGraphics) {
        for (WBPageData playerWbPageData : whiteBoard.pwbData.document.pageVector) {
            if (playerWbPageData.pageIndex != pageIndex) {
                continue;
            }
            // Only the page data changes; the bitmap stays as it is until redrawBitmap is called.
            playerWbPageData.bgGraphics = wbPictureGraphics;
            break;
        }
    }

    /**
     * 保存白板到本地相册
     */
    public static boolean saveWBToLocal(WhiteBoard whiteBoard) {
        if (whiteBoard == null) {
            return false;
        }
        String picName = whiteBoard.getTitle();
        // Without a title there is no suffix to use, so nothing is saved.
        if ((picName == null) || picName.length() < 1) {
            return false;
        }
        String id = String.valueOf(whiteBoard.getId());
        // The file name takes the last four digits of the id, so shorter ids are refused.
        if (id.length() < 4) {
            return false;
        }
        // 根据白板类型，确定图片名称后缀
        String picSuffix = isElectronicWb(whiteBoard) ? picName.substring(picName.length() - 1,
                picName.length()) : String.valueOf(whiteBoard.getCurrentPage());
        // With id 123456 on page 3 the name becomes wb_, the current date, _3456(3).jpg, placed in
        // the pictures directory.
        String saveScreenCapturePath = SDUtils.getPicturesDir() + File.separator + "wb_" +
                DateUtils.getCurrentDate() + "_" + id.substring(id.length() - 4, id.length()) +
                "(" + picSuffix + ").jpg";
        Context context = ApplicationInstance.getInstance().getApplication()
                .getApplicationContext();
        // The result is whatever BitmapUtils reports for writing the current bitmap and refreshing
        // the gallery.
        return BitmapUtils.saveBmpAndRefresh(context, whiteBoard.bitmap,
                saveScreenCapturePath);
    }
}

/*
 * Holds the state of one shared whiteboard document and its on-screen view: document data from the
 * native layer, the current page, the decoded bitmap, drawing tools, rotation, scale mode and
 * vertical paging across screens. setPwbData loads the document and shrinks point coordinates by a
 * sample factor taken from the first page size, and setCurrentPage then picks that page's data.
 * calcScrollPercentage splits the possibly rotated bitmap into screens by comparing its aspect
 * ratio with that of rect, and returns the scroll offset as a fraction of bitmap height.
 * setDegrees and setScaleMode raise shouldRedraw on change and send paging back to the first
 * screen. lock guards the document, page data and bitmap recycling, and release frees the bitmap
 * and, when asked, the point and geometry state as well.
 */
package com.ixrodor.meeting.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.ixrodor.meeting.utils.FileShareUtils;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 所有关于白板的数据信息
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class WhiteBoard extends BaseShareBean {

    public int angle;

    /**
     * 原始bitmap，构建bitmap时的缺省参数
     */
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * 白板文件格式
     */
    public String fileFormat;

    public boolean drawFlag;

    /**
     * 文件总总大小
     */
    public long totalSize;

    /**
     * 上传文件花费的时间
     */
    public long timeSpent;

    /**
     * 上传速度
     */
    public long uploadSpeed;


    // Id is fixed at -1 and type at whiteboard; the points, paints and RectF are created up front
    // so their getters return non-null until release(true) nulls the two points.
    public WhiteBoard() {
        setId(-1L);
        setType(RoomWndState.DataType.DATA_TYPE_WB);
        firstPoint = new Point(0, 0);
        secondPoint = new Point(0, 0);
        bitmapPaint = new Paint();
        rectF = new RectF();
        graphicsPaint = new Paint();
        textPaint = new TextPaint();
    }

    // Guards pwbData, wbPageData and bitmap recycling; setBitmap, getBitmap and the other plain
    // accessors do not take it.
    public final Object lock = new Object();

    public WbData.PWBData pwbData = null;
    public WbData.WBPageData wbPageData = null;

    // Both start at 1; setPwbData overwrites totalPage with the document's pageCount.
    public int totalPage = 1;
    public int currentPage = 1;
    public String localPath = null;
    public Bitmap bitmap = null;

    public boolean isBitmapDragTop = false;
    public boolean isBitmapDragBottom = false;
    public boolean isBitmapDragLeft = false;
    public boolean isBitmapDragRight = false;

    //保存所有的点
    public List<Point> pointList = new ArrayList<Point>();

    public WBGraphics.WBGraphicsObj wbGraphicsObj = null;

    //原始bitmap,缩放用.该对象一直为最大.用来参考
    public Rect rect = null;
    public Canvas canvas = null;

    public Canvas preCanvas = null;

    public int offsetX = 0;
    public int offsetY = 0;

    //webbox相对默认值缩放比例
    public float scale = 1.0f;
    // Divisor applied to stroke point coordinates; stays 1 unless setPwbData or setInSampleSize
    // changes it.
    public double inSampleSize = 1;

    public Point firstPoint;
    public Point secondPoint;
    public Paint bitmapPaint;
    public RectF rectF;
    public Paint graphicsPaint;
    public TextPaint textPaint;

    public int whiteBoardBackgroundColor = Color.WHITE;

    @Override
    public void release(boolean isReleaseAll) {

        // The outer check skips the lock when there is nothing to free; the inner check under the
        // lock keeps two callers from recycling the same bitmap twice.
        if (bitmap != null) {
            synchronized (lock) {
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        }

        // A partial release frees only the bitmap, keeping points and geometry for later use.
        if (!isReleaseAll) {
            return;
        }

        // After a full release getPointList and getFirstPoint return null, and
        // calcScrollPercentage returns 0 until rect is set again.
        if (pointList != null) {
            pointList.clear();
            pointList = null;
        }
        rect = null;
        canvas = null;
        firstPoint = null;
        secondPoint = null;
    }

    // Angle recorded by the last isDegreesChanged or setDegrees call.
    public int previousDegrees = 0;

    // Set by setDegrees and setScaleMode when their value changes; only setShouldRedrawFalse
    // clears it.
    public boolean shouldRedraw = false;

    public void setShouldRedrawFalse() {
        this.shouldRedraw = false;
    }

    public boolean isShouldRedraw() {
        return shouldRedraw;
    }

    public int getTotalPage() {
        return totalPage;
    }

    // Compares and records in one expression, so a change is reported once: with previous 0 and
    // degrees 90 the first call gives true, and an immediate second call gives false.
    public boolean isDegreesChanged() {
        // 与上次记录的角度比较后再记录当前角度
        return previousDegrees != (previousDegrees = degrees);
    }

    public int degrees = 0;

    public float scrollPercentage = 0.0f;
    // currentScreen is a 0-based index; screens is a count of at least 1 that calcScrollPercentage
    // derives.
    public int currentScreen = 0;
    public int screens = 1;
    public int scaleMode = 0;

    public boolean isAtFirstScreen() {
        return currentScreen == 0;
    }

    // With a single screen, screen 0 counts as both first and last.
    public boolean isAtLastScreen() {
        return currentScreen == screens - 1;
    }

    public void setScrollScreenTop() {
        currentScreen = 0;
    }

    // Uses screens from the last calculation and leaves scrollPercentage unchanged.
    public void setScrollScreenBottom() {
        currentScreen = screens - 1;
    }

    public int getScreens() {
        return screens;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    /**
     * @param currentScreen 根据当前屏幕数与总屏幕的比例计算滑动的百分比
     */
    public float calcScrollPercentage(int currentScreen) {

        // With no bitmap or no rect nothing is stored, and screens and currentScreen keep their
        // old values.
        if (bitmap == null || rect == null) {
            return 0;
        }

        this.currentScreen = currentScreen;

        float bmpWidth;
        float bmpHeight;
        float ret;

        // At a quarter turn (90, 270 or -90) the bitmap lies on its side, so width and height swap
        // before ratios are taken.
        if (Math.abs(getDegrees()) % 180 == 0) {
            bmpWidth = bitmap.getWidth();
            bmpHeight = bitmap.getHeight();
        } else {
            bmpWidth = bitmap.getHeight();
            bmpHeight = bitmap.getWidth();
        }

        // screenRatios counts how many rect heights the bitmap fills at rect width; a 1000x3000
        // bitmap in a 1000x1000 rect gives bmpRatio 3, rectRatio 1 and screenRatios 3.
        float bmpRatio = bmpHeight / bmpWidth;
        float rectRatio = (float) rect.height() / rect.width();
        float screenRatios = bmpRatio / rectRatio;

        float Zero = 1.0f;
        float one = 0.000001f;

        // A ratio within 0.000001 of 1.0 counts as one screen; otherwise the truncated ratio plus
        // one is used, so 3 gives 4 screens and 0.5 gives 1.
        if (Math.abs(screenRatios - Zero) <= one) {
            screens = 1;
        } else {
            screens = (int) screenRatios + 1;
        }

        // A negative index selects the last screen.
        if (currentScreen < 0) {
            this.currentScreen = screens - 1;
            currentScreen = screens - 1;
        }

        // Before the last screen the offset is the index times one screen's share of the bitmap,
        // so screen 1 above gives 1/3. The last screen aligns the bitmap's bottom with rect's
        // bottom, giving (3 - 1) / 3 = 0.667, and an index past the end falls back to screen 0.
        if (currentScreen < screens - 1) {
            ret = currentScreen * rectRatio / bmpRatio;
        } else if (currentScreen == screens - 1) {
            if (screens == 1) {
                this.currentScreen = 0;
                ret = 0.0f;
            } else {
                //计算公式:多余的屏幕乘以一个屏幕的像素值和位图在画布上移动的百分比即为位图移动的相对bottom的距离
                ret = (bmpRatio - rectRatio) / bmpRatio;
            }
        } else {
            ret = 0.0f;
            this.currentScreen = 0;
        }

        scrollPercentage = ret;

        return ret;
    }

    // Recomputes rather than returning the stored field, with the same side effects on screens and
    // currentScreen.
    public float getScrollPercentage() {
        return calcScrollPercentage(currentScreen);
    }

    public float getScale() {return scale;}

    // Uses only the first page's size; docType 0 sizes against memory and any other value against
    // the screen. The caller must ensure pwbData and a non-empty page vector.
    private void calculateSampleSize(int docType) {

        if (docType == 0) {
            this.inSampleSize = FileShareUtils.calculateSampleForMemory(pwbData.document.pageVector[0].pageSize.cx,
                    pwbData.document.pageVector[0].pageSize.cy);
        } else {
            this.inSampleSize = FileShareUtils.calculateSampleForScreen(pwbData.document.pageVector[0].pageSize.cx,
                    pwbData.document.pageVector[0].pageSize.cy);
        }
    }

    // pwbData and its document must be non-null; only the vector itself is null-checked.
    private boolean isPageVectorEmpty() {
        return (pwbData.document.pageVector == null || pwbData.document.pageVector.length <= 0);
    }

    public Point getFirstPoint() {
        return firstPoint;
    }

    public Point getSecondPoint() {
        return secondPoint;
    }

    public RectF getRectF() {
        return rectF;
    }

    public Paint getGraphicsPaint() {
        return graphicsPaint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public double getInSampleSize() {
        return inSampleSize;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setInSampleSize(double inSampleSize) {
        this.inSampleSize = inSampleSize;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isBitmapDragTop() {
        return isBitmapDragTop;
    }

    public boolean isBitmapDragBottom() {
        return isBitmapDragBottom;
    }

    public boolean isBitmapDragLeft() {
        return isBitmapDragLeft;
    }

    public boolean isBitmapDragRight() {
        return isBitmapDragRight;
    }

    public void setBitmapDragTop(boolean bitmapDragTop) {
        isBitmapDragTop = bitmapDragTop;
    }

    public void setBitmapDragBottom(boolean bitmapDragBottom) {
        isBitmapDragBottom = bitmapDragBottom;
    }

    public void setBitmapDragLeft(boolean bitmapDragLeft) {
        isBitmapDragLeft = bitmapDragLeft;
    }

    public void setBitmapDragRight(boolean bitmapDragRight) {
        isBitmapDragRight = bitmapDragRight;
    }

    // Locks so the read does not interleave with setPwbData.
    public WbData.PWBData getPwbData() {
        synchronized (lock) {
            return pwbData;
        }
    }

    // docType here only picks the sampling rule and is not stored in the docType field.
    public void setPwbData(WbData.PWBData pwbData, int docType) {

        synchronized (lock) {
            this.pwbData = pwbData;

            // An existing title is kept; the file name fills it only when none is set.
            if (getTitle() == null) {
                setTitle(pwbData.document.fileName);
            }

            setTotalPage(pwbData.document.pageCount);

            // An empty page vector skips sampling and scaling and leaves inSampleSize at its
            // previous value.
            if (isPageVectorEmpty()) {
                return;
            }

            //计算采样大小
            calculateSampleSize(docType);

            // A factor of 1 or less means the coordinates need no scaling.
            if (inSampleSize <= 1) {
                return;
            }

            //有些数据需要做缩放处理
            for (WbData.WBPageData data : pwbData.document.pageVector) {
                // Only point graphics are rescaled, in place in the passed data; with inSampleSize
                // 2 the point (101, 55) becomes (50, 27) by truncation.
                for (WBGraphics.WBGraphicsObj obj : data.graphicsobjList) {
                    if (obj instanceof WBGraphics.WBPointGraphics) {
                        WBGraphics.WBPointGraphics wbPointGraphics = (WBGraphics.WBPointGraphics) obj;
                        if (wbPointGraphics.point != null) {
                            for (Point point : wbPointGraphics.point) {
                                //只针对X,Y取整
                                point.x = (int) (point.x / inSampleSize);
                                point.y = (int) (point.y / inSampleSize);
                            }
                        }
                    }
                }
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    // currentPage is stored even when there is no data; the first page whose pageIndex equals
    // pagenum becomes wbPageData, and if none matches the previous wbPageData stays.
    public void setCurrentPage(int pagenum) {

        synchronized (lock) {

            this.currentPage = pagenum;
            if (pwbData == null || isPageVectorEmpty()) {
                return;
            }

            for (WbData.WBPageData data : pwbData.document.pageVector) {
                if (data.pageIndex == pagenum) {
                    wbPageData = data;
                    break;
                }
            }
        }
    }


    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    /**
     * 白板文档类型
     */
    public int docType;

    public Bitmap getBitmap() {
        return bitmap;
    }

    // Replaces the reference without taking lock.
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public List<Point> getPointList() {
        return pointList;
    }

    public WBGraphics.WBGraphicsObj getWbGraphicsObj() {
        return wbGraphicsObj;
    }

    public void setWbGraphicsObj(WBGraphics.WBGraphicsObj wbGraphicsObj) {
        this.wbGraphicsObj = wbGraphicsObj;
    }

    public WbData.WBPageData getWbPageData() {

        synchronized (lock) {
            return wbPageData;
        }
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    // Created on first use and then reused, so every caller shares one Canvas.
    public Canvas getPreCanvas() {

        if (preCanvas == null) {
            preCanvas = new Canvas();
        }

        return preCanvas;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public Paint getBitmapPaint() {
        return bitmapPaint;
    }

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {

        // The old angle is recorded first, so a following isDegreesChanged reports this change
        // once.
        previousDegrees = this.degrees;

        //只要不同就更新
        if (degrees != previousDegrees) {
            shouldRedraw = true;
        }

        this.degrees = degrees;

        // Recomputes screens for the new orientation at screen 0, then forces the top position
        // even when calcScrollPercentage returned early for a missing bitmap or rect.
        calcScrollPercentage(0);
        currentScreen = 0;
        scrollPercentage = 0.0f;
    }

    public int getWhiteBoardBackgroundColor() {
        return whiteBoardBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.whiteBoardBackgroundColor = backgroundColor;
    }

    /**
     * 文件总大小
     *
     * @param fileSize 文件总大小
     */
    public void setTotalSize(long fileSize) {
        this.totalSize = fileSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(long uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    // Flags a redraw only for a different mode but always returns to the first screen; screens is
    // not recomputed here.
    public void setScaleMode(int mode) {

        if (mode != scaleMode) {
            shouldRedraw = true;
        }

        this.scaleMode = mode;
        currentScreen = 0;
        scrollPercentage = 0.0f;
    }
}

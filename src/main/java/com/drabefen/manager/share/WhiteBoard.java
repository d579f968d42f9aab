/*
 * Holds the state of one shared whiteboard: the document data, the page being shown, the decoded
 * bitmap and its canvas, drag flags, pan offsets, rotation and scale mode. setPwbData stores the
 * document, fills in the title if unset and sets the page count, then divides the coordinates of
 * every point graphic by inSampleSize when it exceeds 1, so strokes line up with a downsampled
 * bitmap. calcScrollPercentage splits the rotated bitmap into screens with the view rect's aspect
 * ratio and records the scroll fraction for the current screen. setDegrees and setScaleMode raise
 * shouldRedraw on a change and reset scrolling to the first screen.
 */
package com.drabefen.manager.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoard extends BaseShareBean {

    //白板数据
    public WbData.PWBData pwbData = null;
    //当前白板的页面数据
    public WbData.WBPageData wbPageData = null;
    //某个白板的总共可以知道的页面数
    public int totalPage = 1;
    //当前页
    public int currentPage = 1;

    //文件格式
    public String fileFormat;

    //临时保存文件的路径
    public String localPath = null;
    public Bitmap bitmap = null;
    public int bitmapWidth;
    public int bitmapHeight;
    //大图是否用户向上拖动
    public boolean isBitmapDragTop = false;
    //大图是否用户向下拖动
    public boolean isBitmapDragBottom = false;

    public boolean isBitmapDragLeft = false;
    public boolean isBitmapDragRight = false;

    //临时记录当前画的点数据
    public List<Point> pointList = new ArrayList<>();
    public WBGraphics.WBGraphicsObj wbGraphicsObj = null;

    public Rect rect = null;
    public Canvas canvas = null;

    public int offsetX = 0;
    public int offsetY = 0;

    public Point firstPoint = null;
    public Point secondPoint = null;
    public float scale = 1.0f;

    public double inSampleSize = 1.0;
    //记录当前白板的背景色
    public int whiteBoardBackgroundColor = Color.WHITE;

    //是否需要重画
    public boolean shouldRedraw = false;
    //当前图片旋转的角度
    public int degrees = 0;
    public int previousDegrees = 0;
    //缩放模式
    public int scaleMode = 0;

    //共展示多少屏
    public int screens = 1;
    //当前显示哪一屏
    public int currentScreen = 0;
    //滚动的百分比
    public float scrollPercentage = 0.0f;

    /**
     * Both drag points start as non-null points at the origin rather than null.
     */
    public WhiteBoard() {
        id = -1L;
        type = RoomWndState.DataType.DATA_TYPE_WB;
        firstPoint = new Point(0, 0);
        secondPoint = new Point(0, 0);
    }

    public boolean isAtFirstScreen() {
        return currentScreen == 0;
    }

    /**
     * Meaningful only after calcScrollPercentage has set screens for the current bitmap, rect and
     * rotation.
     */
    public boolean isAtLastScreen() {
        return currentScreen == screens - 1;
    }

    public void setScrollScreenTop() {
        currentScreen = 0;
    }

    public void setScrollScreenBottom(){
        currentScreen = screens - 1;
    }

    public float getScrollPercentage() {
        return calcScrollPercentage(currentScreen);
    }

    /**
     * Side effects: this writes screens, currentScreen and scrollPercentage, and it changes
     * nothing when the bitmap or rect is missing. Example at 0 degrees: bitmap 1000x3000 gives a
     * ratio of 3. A rect of 1000x500 gives 0.5, so calcScale is 6 and screens is 7. Screen 2 then
     * yields 2*0.5/3 = 0.333, and the last screen yields (3-0.5)/3 = 0.833.
     */
    public float calcScrollPercentage(int currentScreen) {
        if (bitmap == null || rect == null) {
            return 0.0f;
        }
        this.currentScreen = currentScreen;

        int bitmapLongLength;
        int bitmapAbbreviatedLength;

        // At 90 or 270 degrees the bitmap is shown on its side, so width and height swap roles.
        if (Math.abs(getDegrees()) % 180 == 0) {
            bitmapLongLength = bitmap.getWidth();
            bitmapAbbreviatedLength = bitmap.getHeight();
        } else {
            bitmapLongLength = bitmap.getHeight();
            bitmapAbbreviatedLength = bitmap.getWidth();
        }

        float bitmapScaleLWH = (float) bitmapAbbreviatedLength / bitmapLongLength;
        float rectScaleLWH = (float) (rect.height()) / rect.width();

        float calcScale = bitmapScaleLWH / rectScaleLWH;
        // Any ratio other than exactly 1 gives its integer part plus one, so a ratio below 1 also
        // gives one screen.
        if (calcScale > 1 || calcScale < 1) {
            screens = (int) calcScale + 1;
        } else {
            screens = 1;
        }


        // A negative index wraps to the last screen, which lets callers step back from screen 0.
        if (currentScreen < 0) {
            this.currentScreen = currentScreen = screens - 1;
        }

        if (currentScreen < screens - 1) {
            scrollPercentage = (currentScreen * rectScaleLWH) / bitmapScaleLWH;
        } else if (currentScreen == screens - 1 && screens != 1) {
            scrollPercentage = (bitmapScaleLWH - rectScaleLWH) / bitmapScaleLWH;
        } else {
            scrollPercentage = 0;
            this.currentScreen = 0;
        }

        return scrollPercentage;
    }

    private boolean isPageVectorEmpty() {
        WbData.WBPageData[] pageVector = pwbData.document.pageVector;
        return pageVector == null || pageVector.length <= 0;
    }

    /**
     * Only the first page's size decides the sample factor, and it assumes the page vector is
     * non-empty. decodeMode 0 sizes for memory, and any other value sizes for the screen.
     */
    private void calculateSampleSize() {
        WbData.WBPageData wbPageData = pwbData.document.pageVector[0];
        if (WhiteBoardOperation.decodeMode == 0) {
            inSampleSize = FileShareUtils.calculateSampleForMemory(wbPageData.pageSize.cx,
                    wbPageData.pageSize.cy);
        } else {
            inSampleSize = FileShareUtils.calculateSampleForScreen(
                    wbPageData.pageSize.cx, wbPageData.pageSize.cy);
        }
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isBitmapDragTop() {
        return isBitmapDragTop;
    }

    public boolean isBitmapDragBottom() {
        return isBitmapDragBottom;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public float getScale() {
        return scale;
    }

    public WbData.PWBData getPwbData() {
        return pwbData;
    }

    /**
     * pwbData and its document must be non-null, since both are dereferenced before any check.
     */
    public void setPwbData(WbData.PWBData pwbData) {

        this.pwbData = pwbData;

        if (title == null) {
            title = pwbData.document.fileName;
        }

        /*所有文件加载出来的总页数*/
        setTotalPage(pwbData.document.pageCount);

        if (isPageVectorEmpty()) {
            return;
        }

        calculateSampleSize();

        // A factor of 1 or less means the bitmap is not reduced, so the point coordinates stay as
        // sent.
        if (inSampleSize <= 1.0) {
            return;
        }

        WbData.WBPageData[] pageVector = this.pwbData.document.pageVector;
        for (WbData.WBPageData page : pageVector) {
            for (WBGraphics.WBGraphicsObj wbGraphicsObj : page.graphicsobjList) {
                if (wbGraphicsObj instanceof WBGraphics.WBPointGraphics) {
                    WBGraphics.WBPointGraphics wbPointGraphics = (WBGraphics.WBPointGraphics) wbGraphicsObj;
                    if (wbPointGraphics.point != null) {
                        for (Point point : wbPointGraphics.point) {
                            // Points are rescaled in place, with truncation toward zero: with a
                            // factor of 2, (301, 150) becomes (150, 75).
                            point.x = (int) (point.x / inSampleSize);
                            point.y = (int) (point.y / inSampleSize);
                        }
                    }
                }
            }
        }
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setBackgroundColor(int whiteBoardBackgroundColor) {
        this.whiteBoardBackgroundColor = whiteBoardBackgroundColor;
    }

    /**
     * Pages are matched by their pageIndex, not their array position. If no page matches,
     * wbPageData keeps its previous value while currentPage still changes.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;

        if (pwbData == null || isPageVectorEmpty()) {
            return;
        }

        for (WbData.WBPageData pageData : pwbData.document.pageVector) {
            if (pageData.pageIndex == currentPage) {
                this.wbPageData = pageData;
                return;
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isShouldRedraw() {
        return shouldRedraw;
    }

    public void setShouldRedrawFalse() {
        shouldRedraw = false;
    }

    public int getScreens() {
        return screens;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getDegrees() {
        return degrees;
    }

    /**
     * The old angle goes into previousDegrees so isDegreesChanged can report the change once. The
     * recalculation refreshes screens for the new orientation before scrolling returns to the top.
     */
    public void setDegrees(int degrees) {
        previousDegrees = this.degrees;

        if (degrees != previousDegrees) {
            shouldRedraw = true;
        }

        this.degrees = degrees;

        calcScrollPercentage(0);
        currentScreen = 0;
        scrollPercentage = 0.0f;
    }

    /**
     * Reading this clears the change, so only the first call after a rotation returns true.
     */
    public boolean isDegreesChanged() {
        boolean isChanged = (previousDegrees != degrees);
        previousDegrees = degrees;
        return isChanged;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    /**
     * Unlike setDegrees, this does not recompute screens.
     */
    public void setScaleMode(int scaleMode) {
        if (scaleMode != this.scaleMode) {
            shouldRedraw = true;
        }

        this.scaleMode = scaleMode;

        currentScreen = 0;
        scrollPercentage = 0.0f;
    }
}

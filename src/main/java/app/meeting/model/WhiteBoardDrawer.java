/*
 * Turns whiteboard page data into Android bitmaps and draws them on the view. A background is
 * decoded from a file or created blank, each graphics object of the page is painted onto it, and
 * drawBoard scales, offsets and rotates that bitmap onto the view canvas. Touch input goes from
 * onTouch to willDraw, drawing and drawed. These map view coordinates into bitmap coordinates,
 * collect pencil points in the board's point list, and hand the finished stroke to the host model.
 * Each WhiteBoard carries the state they share: bitmap, scale, offsets, degrees, in-progress
 * object, lock and drawFlag. Page turns, rotation and saving check the local user's role
 * permissions.
 */
package app.meeting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.interfaces.internal.IWhiteBoardOperationInner;
import com.ixrodor.meeting.utils.BitmapUtils;
import com.ixrodor.meeting.utils.FileShareUtils;
import com.ixrodor.meeting.utils.ScreenUtils;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBArrowGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBEllipseGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBGraphicsObj;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBLineGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBLineStyle;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBMaskPencilGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBObjectType;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBPencilGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBPictureGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBPointGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBRectGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBRoundRectGraphics;
import com.drabefen.nativeapi.adaptor.WBGraphics.WBTextGraphics;
import com.drabefen.nativeapi.adaptor.WbData.Size;
import com.drabefen.nativeapi.adaptor.WbData.WBPageData;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 白板绘图辅助类
 */
public class WhiteBoardDrawer extends ModelBase implements IWhiteBoardOperationInner {
    /**
     * Owning model; callbacks such as refreshBoard, addGraphicsObj, removeObjects, changePage, the
     * handler, shareModel and wbCore all go through it. Several methods check it for null, but
     * hasMarkWbRights, the page-turn methods, scheduleRedraw and onDraw use it directly.
     */
    public final WhiteBoardModel2 host;

    public WhiteBoardDrawer(WhiteBoardModel2 host) {
        this.host = host;
    }

    // 白板底图的缩放模式
    public int defaultScaleMode = 2;

    // 白板底图的垂直对齐方式：0 垂直居中，1 顶部对齐
    public int centerVertically = 0;
    // 位图解码方式：0 按内存解码并用矩阵绘制，其他按区域解码并绘制到矩形
    public int decodeRectMode = 0;


    /**
     * 是否在位图范围内
     *
     * @param wb 白板对象
     * @param x  点击的x坐标
     * @param y  点击的y坐标
     * @return 是否在位图范围内
     */
    public static boolean isPointInBitmap(WhiteBoard wb, int x, int y) {
        // Bounds test in view-scale units: the caller must already have subtracted the board
        // offset but not yet divided by the scale. Edges are inclusive, so with a 400x200 bitmap
        // at scale 0.5 the point (200, 100) passes and (201, 100) fails.
        if (x < 0 || y < 0)
            return false;

        if (x > wb.getBitmapWidth() * wb.getScale()
                || y > wb.getBitmapHeight() * wb.getScale())
            return false;

        return true;
    }

    /**
     * 设置底图偏移方向
     *
     * @param wb    白板对象
     * @param left  左边是否可以平移
     * @param up    上边是否可以平移
     * @param right 右边是否可以平移
     * @param down  下边是否可以平移
     */
    @Override
    public void setDragDirection(WhiteBoard wb, boolean left, boolean up,
                                 boolean right, boolean down) {
        // A null board is ignored. The four flags record on which sides the background may be
        // panned; fitBitmapToRect sets them according to the scale it picks.
        if (wb == null)
            return;

        wb.setBitmapDragLeft(left);
        wb.setBitmapDragTop(up);
        wb.setBitmapDragRight(right);
        wb.setBitmapDragBottom(down);
    }

    // 设置第一个和第二个点的坐标
    @Override
    public void setFirstAndSecondPoint(WhiteBoard wb, int firstX, int firstY,
                                       int secondX, int secondY) {
        // Each point is only updated in place when it already exists; a board whose first or
        // second point is null keeps it null rather than getting a new Point.
        if (wb == null)
            return;

        if (wb.getFirstPoint() != null) {
            wb.getFirstPoint().set(firstX, firstY);
        }
        if (wb.getSecondPoint() != null) {
            wb.getSecondPoint().set(secondX, secondY);
        }
    }

    /**
     * 设置白板底图适应模式
     *
     * @param wb   白板对象
     * @param mode 缩放模式
     */
    @Override
    public void setWbScaleMode(WhiteBoard wb, int mode) {
        // Only stored here; fitBitmapToRect and drawBoard read the mode on the next fit.
        if (wb == null)
            return;
        wb.setScaleMode(mode);
    }


    /**
     * 检查两个矩形是否相交
     *
     * @param point 第一个矩形
     * @param r     第二个矩形
     * @return 是否相交
     */
    public static boolean rectsIntersect(Rect point, Rect r) {
        // Strict comparisons mean rectangles that only share an edge do not count: [0,0,10,10] and
        // [10,0,20,10] give false. A zero-height rect, such as a horizontal pencil segment at
        // y=100, still hits a select rect spanning 90 to 110, because only the other rect has to
        // straddle it.
        return point.right > r.left && r.right > point.left &&
                point.bottom > r.top && r.bottom > point.top;
    }


    /**
     * 根据白板版本数据创建位图资源
     *
     * @param wb         白板SDK对象
     */
    @Override
    public Bitmap createBitmapByWb(WhiteBoard wb) {
        // The background is chosen in priority order. A local file path comes first, then the
        // page's background picture if its type is supported and the page size is positive, and
        // otherwise a blank bitmap. Unlike reloadBoardBitmap, the result is only returned, not set
        // on the board, and no listeners are notified. If decoding yields null, the object loop
        // draws nothing and null is returned.
        Bitmap bitmap;
        WBPageData wbPage = wb.getWbPageData();
        if (wb.getLocalPath() != null) {
            bitmap = decodeBitmapFile(wb.getLocalPath());
        } else if (wbPage != null) {
            WBPictureGraphics bg = wbPage.bgGraphics;
            if (bg == null || !FileShareUtils.isSupportImageType(bg.fileName)) {
                bitmap = createBlankBitmap(wb);
            } else {
                Size pageSize = wbPage.pageSize;
                if (pageSize.cx <= 0 || pageSize.cy <= 0) {
                    bitmap = createBlankBitmap(wb);
                } else {
                    // Background files are looked up under the host's whiteboard folder, in a
                    // subfolder derived from the document's file GUID, by the background's file
                    // name.
                    String path = WhiteBoardModel2.wbFolder
                            + FileShareUtils.changeFileGuidForPath(wb.getPwbData().document.fileGuid)
                            + File.separator + wbPage.bgGraphics.fileName;
                    bitmap = decodeBitmapFile(path);
                }
            }
        } else {
            bitmap = createBlankBitmap(wb);
        }

        // Objects are painted in list order, so later objects cover earlier ones.
        if (wbPage != null) {
            for (WBGraphicsObj obj : wbPage.graphicsobjList) {
                drawGraphicsObj(wb, obj, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * 开始绘制操作
     *
     * @param wb         操作点所在的白板
     * @param tp         绘制类别
     * @param color      画笔颜色
     * @param pointWidth 画笔宽度
     * @param x          触摸点的x
     * @param y          触摸点的y
     */
    @Override
    public void willDraw(WhiteBoard wb, int tp, int color, byte pointWidth, int x, int y) {
        // View-to-bitmap mapping: remove the pan offset, reject points outside the scaled bitmap,
        // then divide by the scale. With offset (100, 50) and scale 0.5, a touch at (300, 150)
        // becomes (200, 100) and then bitmap point (400, 200).
        x -= wb.getOffsetX();
        y -= wb.getOffsetY();

        if (wb.getBitmap() == null) {
            return;
        }

        if (!isPointInBitmap(wb, x, y)) {
            return;
        }
        x = (int) (x / wb.getScale());
        y = (int) (y / wb.getScale());

        // Type 2 runs hit testing at the point. Types 7 and 8 start a stroke by setting the
        // board's in-progress object and resetting the point list to the single start point. Other
        // types leave the board unchanged.
        switch (tp) {
            case 2:
                selectGraphicsAt(wb, x, y);
                break;
            case 8:
                WBMaskPencilGraphics maskLine = new WBMaskPencilGraphics();
                wb.setWbGraphicsObj(maskLine);
                maskLine.lineStyle = WBLineStyle.WB_LINESTYLE_SOLID.getValue();
                maskLine.objType = WBObjectType.WB_OBJECT_TYPE_MASKPENCIL
                        .getValue();
                // The colour is converted to the native engine's format here; drawBoard converts
                // it back with cppColorToJavaColorWithAlpha when previewing the stroke.
                maskLine.pointColor = BitmapUtils.javaColorToCppColor(color);
                wb.getPointList().clear();
                maskLine.pointWidth = pointWidth;
                Point startMaskPencil = new Point(x, y);
                wb.getPointList().add(startMaskPencil);

                break;
            case 7:
                WBPencilGraphics pencil = new WBPencilGraphics();
                wb.setWbGraphicsObj(pencil);
                pencil.lineStyle = WBLineStyle.WB_LINESTYLE_SOLID.getValue();
                pencil.objType = WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue();
                pencil.pointColor = BitmapUtils.javaColorToCppColor(color);
                wb.getPointList().clear();
                pencil.pointWidth = pointWidth;
                Point startPencil = new Point(x, y);
                wb.getPointList().add(startPencil);
                break;


            default:
                break;
        }

    }

    /**
     * 绘制操作点
     *
     * @param wb 操作点所在的白板
     * @param x  触摸点的x
     * @param y  触摸点的y
     * @param tp 绘制类别
     */
    @Override
    public void drawing(WhiteBoard wb, int tp, int x, int y) {
        // Uses the same offset, bounds and scale mapping as willDraw. Points outside the bitmap
        // are dropped rather than clamped, so the stroke jumps straight from the last inside point
        // to the next one.
        x -= wb.getOffsetX();
        y -= wb.getOffsetY();

        if (wb.getBitmap() == null) {
            return;
        }

        if (!isPointInBitmap(wb, x, y)) {
            return;
        }

        x = (int) (x / wb.getScale());
        y = (int) (y / wb.getScale());

        switch (tp) {
            case 2:
                selectGraphicsAt(wb, x, y);
                break;
            case 8:
            case 7:
                // Without a stroke started by willDraw, for example when the down event fell
                // outside the bitmap, moves are ignored and no refresh is requested.
                if (wb.getWbGraphicsObj() == null) {
                    return;
                }
                Point point = new Point(x, y);
                wb.getPointList().add(point);
                break;

            default:
                break;
        }

        // Refreshing after each accepted point lets drawBoard repaint the in-progress path.
        if (host != null) {
            host.refreshBoard(wb);
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 结束绘制操作
     *
     * @param wb  盛放书写笔迹的大白板
     * @param tp  绘制图案
     * @param end 是否为完成绘图操作
     */
    @Override
    public void drawed(WhiteBoard wb, int tp, boolean end) {
        // Only a finished stroke of type 7 or 8 is committed. Points are rotated back into the
        // stored bitmap orientation and then multiplied by the sample size to reach page
        // resolution; with inSampleSize 2, a point (100, 50) becomes (200, 100). A sample size
        // within 0.000001 of 1 counts as no scaling.
        if (end && (tp == 7 || tp == 8) && wb.getWbGraphicsObj() != null) {
            boolean include = Math.abs(wb.getInSampleSize() - 1) > 0.000001;
            if (wb.getDegrees() != 0 || include) {
                for (Point point : wb.getPointList()) {
                    if (wb.getDegrees() != 0) {
                        int[] result = rotatePoint(wb, point.x, point.y);
                        point.x = result[0];
                        point.y = result[1];
                    }
                    if (include) {
                        point.x = (int) (point.x * wb.getInSampleSize());
                        point.y = (int) (point.y * wb.getInSampleSize());
                    }
                }
            }
            // The in-progress object comes from willDraw as a pencil or mask pencil, which this
            // cast expects to be line graphics. The converted points replace its point array
            // before the host receives it.
            WBLineGraphics line = (WBLineGraphics) wb.getWbGraphicsObj();
            List<Point> pp = wb.getPointList();
            line.point = pp.toArray(new Point[pp.size()]);

            if (host != null) {
                host.addGraphicsObj(wb.getId(),
                        wb.getCurrentPage(), wb.getWbGraphicsObj(), true);
            }
        }

        // The clearing runs on every call, committed or not, so later move events find no object
        // until the next down event.
        wb.setWbGraphicsObj(null);
        wb.getPointList().clear();
    }

    /**
     * 旋转点
     *
     * @param wb 源白板对象
     * @param x  操作点的x
     * @param y  操作点的y
     * @return 旋转后的坐标
     */
    public static int[] rotatePoint(WhiteBoard wb, int x, int y) {
        // Maps a point from the displayed orientation into the bitmap's stored orientation, using
        // the bitmap's real width and height. For 90 degrees with a bitmap 600 pixels high, (10,
        // 20) becomes (20, 580); for 180 with an 800x600 bitmap it becomes (790, 580). Unlisted
        // angles, including 0, return the point unchanged. Without a bitmap the result is (0, 0).
        int[] point = new int[2];
        // 在这里要以图片的方向为基准
        if (wb.getBitmap() != null) {
            switch (wb.getDegrees()) {
                case 90:
                case -270:
                    point[0] = y;
                    point[1] = wb.getBitmap().getHeight() - x;
                    break;
                case -180:
                case 180:
                    point[0] = wb.getBitmap().getWidth() - x;
                    point[1] = wb.getBitmap().getHeight() - y;
                    break;
                case -90:
                case 270:
                    point[1] = x;
                    point[0] = wb.getBitmap().getWidth() - y;
                    break;
                default:
                    point[0] = x;
                    point[1] = y;
                    break;
            }
        }
        return point;
    }

    /**
     * 把图元数据添加到指定页
     *
     * @param wb       白板对象
     * @param pageId   页码号
     * @param graphics 图元对象
     */
    public void addGraphicsToPage(WhiteBoard wb, int pageId,
                                  WBGraphicsObj graphics) {
        // Appends the object to the page whose pageIndex equals pageId; if no page matches,
        // nothing changes. When the sample size is not 1, point coordinates are first divided by
        // it, the reverse of drawed's multiplication. The caller's Point objects are modified in
        // place.
        WBPageData[] pages = wb.getPwbData().document.pageVector;
        for (WBPageData page : pages) {
            if (page.pageIndex != pageId) {
                continue;
            }

            boolean needConvert = Math.abs(wb.getInSampleSize() - 1) > 0.000001;
            if (needConvert) {
                WBPointGraphics linePoint = (WBPointGraphics) graphics;
                Point[] pArray = linePoint.point;
                for (Point point : pArray) {
                    point.x /= wb.getInSampleSize();
                    point.y /= wb.getInSampleSize();
                }
            }

            // The page holds a plain array, so appending copies it into a list and back into a new
            // array one element longer.
            List<WBGraphicsObj> objList = new ArrayList<>(
                    Arrays.asList(page.graphicsobjList));
            objList.add(graphics);
            page.graphicsobjList = objList
                    .toArray(new WBGraphicsObj[objList.size()]);
            break;
        }
    }

    /**
     * 解析位图文件
     *
     * @param imagePath 位图文件路径
     * @return 解析后的位图对象
     */
    public final Bitmap decodeBitmapFile(String imagePath) {
        // decodeRectMode picks the sampling helper and should agree with the drawing branch in
        // drawBoard. The decoded image is copied into a mutable RGB_565 bitmap, because graphics
        // are later drawn onto it through a Canvas, which needs a mutable bitmap. The original is
        // recycled at once. A failed decode returns null.
        Bitmap result;
        if (decodeRectMode == 0) {
            result = FileShareUtils.decodeSampledBitmapFromFileForMemory(imagePath);
        } else {
            result = FileShareUtils.decodeSampledBitmapFromFileForRect(imagePath);
        }
        if (result == null) {
            return null;
        }
        Bitmap convert = result.copy(Bitmap.Config.RGB_565, true);
        result.recycle();
        return convert;
    }

    public void applyGraphicsObj(WhiteBoard wb, WBGraphicsObj graphicsObj) {
        // Paints onto the board's current bitmap. Then, only for an active board with a host whose
        // share model has listeners, a refresh notification is posted to the main thread.
        drawGraphicsObj(wb, graphicsObj, wb.getBitmap());
        if (host != null && wb.isActive()) {
            ShareModel oldControl = host.shareModel;
            boolean submit = !oldControl.listeners.isEmpty();
            if (submit) {
                oldControl.postToMainThread(() -> oldControl.notifyWhiteBoardRefresh(wb, true));
            }
        }
    }

    // -------------------- 画图辅助函数 -----------------------
    @Override
    public boolean hasMarkWbRights(WhiteBoard wb) {
        // Delegates to the host, which must be non-null here.
        return host.hasMarkWbRights(wb);
    }

    /**
     * 绘制白板图元
     *
     * @param wb       白板控制信息
     * @param graphics 白板图元信息
     */
    public void drawGraphicsObj(WhiteBoard wb, WBGraphicsObj graphics,
                                Bitmap mBitmap) {
        // A null object or bitmap, or a point-based object without a point array, is skipped.
        // Dispatch is by the objType code rather than the Java class, so each branch casts to the
        // class that type is expected to carry. A type matched by no branch draws nothing.
        if (graphics == null || mBitmap == null) {
            return;
        }
        if (graphics instanceof WBPointGraphics) {
            WBPointGraphics lineGraphics = (WBPointGraphics) graphics;
            if (lineGraphics.point == null) {
                return;
            }
        }

        // The board's shared pre-canvas is re-targeted to the given bitmap on every call and stays
        // pointed at it afterwards; createBlankBitmap re-targets the same canvas.
        Canvas mCanvas = wb.getPreCanvas();
        mCanvas.setBitmap(mBitmap);

        if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_BEELINE.getValue()) {
            WBLineGraphics beeline = (WBLineGraphics) graphics;
            BitmapUtils.drawLine(mCanvas, wb.getGraphicsPaint(), beeline);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_ARROW.getValue()) {
            final WBArrowGraphics arrowLine = (WBArrowGraphics) graphics;
            BitmapUtils.drawArrow(mCanvas, wb.getGraphicsPaint(), arrowLine);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue()) {
            final WBLineGraphics pencil = (WBLineGraphics) graphics;
            BitmapUtils.drawLine(mCanvas, wb.getGraphicsPaint(), pencil);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_MASKPENCIL.getValue()) {
            final WBLineGraphics maskpencil = (WBLineGraphics) graphics;
            BitmapUtils.drawLine(mCanvas, wb.getGraphicsPaint(), maskpencil, 127);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_RECT.getValue()) {
            WBRectGraphics rectGraphics = (WBRectGraphics) graphics;
            BitmapUtils.drawRect(mCanvas, wb.getGraphicsPaint(), rectGraphics);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_ELLIPSE.getValue()) {
            WBEllipseGraphics ellipseGraphics = (WBEllipseGraphics) graphics;

            BitmapUtils.drawEllipse(mCanvas, wb.getGraphicsPaint(), ellipseGraphics);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_ROUNDRECT.getValue()) {
            WBRoundRectGraphics roundRectGraphics = (WBRoundRectGraphics) graphics;
            BitmapUtils.drawRoundRect(mCanvas, wb.getGraphicsPaint(), roundRectGraphics);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_PIC.getValue()) {
            WBPictureGraphics pictureGraphics = (WBPictureGraphics) graphics;
            BitmapUtils.drawPicture(mCanvas, wb.getGraphicsPaint(), pictureGraphics);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_LINE.getValue()) {
            WBLineGraphics line = (WBLineGraphics) graphics;

            BitmapUtils.drawLine(mCanvas, wb.getGraphicsPaint(), line);
        } else if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_TEXT.getValue()) {
            WBTextGraphics textGraphics = (WBTextGraphics) graphics;
            // Text uses the board's text paint rather than the graphics paint; createBlankBitmap
            // also changes that paint's colour, size and alignment.
            BitmapUtils.drawText(mCanvas, wb.getTextPaint(), textGraphics);
        }
    }


    /**
     * 根据当前适应模式设置适应白板区域
     *
     * @param wb 白板对象
     */
    public final void fitBitmapToRect(WhiteBoard wb) {
        // Each factor is the view size divided by the bitmap's logical size, which
        // updateBitmapSize swaps for quarter turns. A 1000x500 view and a 2000x2000 bitmap give
        // factorWidth 0.5 and factorHeight 0.25. Mode 0 takes the smaller factor, 0.25, and allows
        // vertical panning. The default branch takes the larger, 0.5, and allows horizontal
        // panning. Mode 2 always fits the width; mode 3 takes the smaller and disables panning.
        if (wb.getRect() == null || wb.getBitmap() == null)
            return;

        float factorWidth = (float) wb.getRect().width() / wb.getBitmapWidth();
        float factorHeight = (float) wb.getRect().height() / wb.getBitmapHeight();
        switch (wb.getScaleMode()) {
            case 0:
                if (factorWidth > factorHeight) {
                    wb.setScale(factorHeight);
                    setDragDirection(wb, false, true, false, true);
                } else {
                    wb.setScale(factorWidth);
                    setDragDirection(wb, true, false, true, false);
                }
                break;

            // Fit to width. When the height factor is the smaller one, the scaled bitmap is taller
            // than the view, so centerVertically becomes 1 and the offset below pins the top.
            // centerVertically is a field of this drawer, not of the board, so the latest fit of
            // any board decides it; mode 0 and the default branch leave it unchanged.
            case 2:
                if (factorWidth < factorHeight) {
                    centerVertically = 0;
                } else {
                    centerVertically = 1;
                }

                setDragDirection(wb, true, false, true, false);
                wb.setScale(factorWidth);
                break;

            case 3:
                wb.setScale(Math.min(factorWidth, factorHeight));
                centerVertically = 0;
                setDragDirection(wb, false, false, false, false);
                break;

            default:
                if (factorWidth < factorHeight) {
                    wb.setScale(factorHeight);
                    setDragDirection(wb, false, true, false, true);
                } else {
                    wb.setScale(factorWidth);
                    setDragDirection(wb, true, false, true, false);
                }
                break;
        }

        // The bitmap is always centred horizontally: with centerX 500 and a scaled width of 1000
        // the X offset is 0. It is centred vertically only when centerVertically is 0; otherwise
        // the Y offset is 0 regardless of the rect's top.
        int startX = wb.getRect().centerX()
                - ((int) (wb.getBitmapWidth() * wb.getScale())) / 2;
        wb.setOffsetX(startX);
        if (centerVertically == 0) {
            int startY = wb.getRect().centerY()
                    - ((int) (wb.getBitmapHeight() * wb.getScale())) / 2;
            wb.setOffsetY(startY);
        } else {
            wb.setOffsetY(0);
        }
    }


    /**
     * 创建空白位图对象
     *
     * @param wb 白板SDK对象
     * @return 填充了白板背景色的位图
     */
    public final Bitmap createBlankBitmap(WhiteBoard wb) {
        // Without a positive page size the bitmap defaults to 1280x720. Otherwise the page size is
        // divided by the sample size, so a 2560x1440 page with inSampleSize 2 gives 1280x720. The
        // tip text is drawn only when the page has a background picture of an unsupported type;
        // without a background the bitmap is plain background colour.
        WBPageData wbPage = wb.getWbPageData();
        Bitmap bitmap;
        int wbWidth = 1280, wbHeight = 720;
        boolean paintTip = false;
        if (wbPage != null) {
            Size pageSize = wbPage.pageSize;
            if (pageSize.cx > 0 && pageSize.cy > 0) {
                wbWidth = (int) (pageSize.cx / wb.getInSampleSize());
                wbHeight = (int) (wbPage.pageSize.cy / wb.getInSampleSize());
            }
            WBPictureGraphics bg = wbPage.bgGraphics;
            if (bg != null) {
                paintTip = !FileShareUtils.isSupportImageType(bg.fileName);
            }
        }
        bitmap = Bitmap.createBitmap(wbWidth, wbHeight,
                Bitmap.Config.RGB_565);

        // This reuses the board's shared pre-canvas and leaves it targeted at the new bitmap.
        // drawGraphicsObj re-targets it for each object.
        Canvas mCanvas = wb.getPreCanvas();

        mCanvas.setBitmap(bitmap);
        mCanvas.drawColor(wb.getWhiteBoardBackgroundColor());

        if (paintTip) {
            // These settings persist on the board's text paint, which drawGraphicsObj later hands
            // to the text helper for text objects.
            TextPaint textPaint = wb.getTextPaint();
            textPaint.setColor(Color.GRAY);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(3);
            textPaint.setTextSize(14);
            textPaint.setTextAlign(Paint.Align.CENTER);

            mCanvas.drawText("[Unsupported format]",
                    bitmap.getWidth() / 2.0f,
                    bitmap.getHeight() / 2.0f, textPaint);
        }
        return bitmap;
    }

    /**
     * 下一页
     *
     * @param boardId 白板编码
     * @return 0 成功，-2 无翻页权限，-5 失败
     */
    @Override
    public int nextPage(long boardId) {
        // Returns -5 for an unknown board or when already on the last page; page 3 of 3 cannot
        // advance. Pages count from 1, as the lower bound in previousPage shows.
        WhiteBoard wb = (WhiteBoard) host.shareModel.getShareBean(boardId);
        if (wb == null) {
            return -5;
        }
        if (wb.getCurrentPage() >= wb.getTotalPage()) {
            return -5;
        }

        RolePermissionEngine rpEngine = RolePermissionEngine.getInstance();
        BaseUser localUser = host.userModel.getLocalUser();
        long localUserId = localUser.getUserId();
        // The board's owner may always turn pages; anyone else needs the turn-page role
        // permission. The page change itself is delegated to host.changePage, and its outcome does
        // not affect the 0 return.
        if (wb.getUserId() == localUserId
                || rpEngine.hasPermissions(localUserId,
                new RolePermission[]{RolePermission.WHITEBOARD_TURN_PAGE})) {
            host.changePage(wb, wb.getCurrentPage() + 1);
        } else {
            return -2;
        }

        return 0;
    }

    /**
     * 上一页
     *
     * @param boardId 白板编码
     * @return 0 成功，-2 无翻页权限，-5 失败
     */
    @Override
    public int previousPage(long boardId) {
        WhiteBoard wb = (WhiteBoard) host.shareModel.getShareBean(boardId);
        if (wb == null) {
            return -5;
        }

        // Page 1 or lower is rejected with -5 before any permission check, so a user without
        // rights on the first page gets -5, not -2.
        if (wb.getCurrentPage() <= 1) {
            return -5;
        }
        RolePermissionEngine rpEngine = RolePermissionEngine.getInstance();
        BaseUser localUser = host.userModel.getLocalUser();
        long localUserId = localUser.getUserId();
        if (wb.getUserId() == localUserId
                || rpEngine.hasPermissions(localUserId,
                new RolePermission[]{RolePermission.WHITEBOARD_TURN_PAGE})) {
            host.changePage(wb, wb.getCurrentPage() - 1);
        } else {
            return -2;
        }

        return 0;
    }

    /**
     * 翻页
     *
     * @param wb      白板对象
     * @param newPage 新页码
     * @param current 当前页码
     * @return 始终返回 0
     */
    @Override
    public int pageFlipOver(WhiteBoard wb, int newPage, int current) {

        // Reports success without changing any state.
        return 0;
    }

    /**
     * 选中白板上的图形对象
     *
     * @param wb 白板对象
     * @param x  点击的x
     * @param y  点击的y
     */
    public final void selectGraphicsAt(WhiteBoard wb, int x, int y) {
        // Collects the ids of every point-based object on the current page that lies near the
        // given bitmap point.
        List<Long> selectIds = new ArrayList<>();
        WBPageData pageObj = wb.getWbPageData();
        // Assumes the current page data is present. Graphics that are not point graphics are
        // skipped, and the remaining graphics are still checked.
        for (WBGraphicsObj graphics : pageObj.graphicsobjList) {
            // 跳过非点类图元
            if (!(graphics instanceof WBPointGraphics)) {
                continue;
            }

            // The tap is rotated into the stored bitmap orientation, as drawed does for stroke
            // points, so it matches the stored object coordinates.
            int[] rotatePoint = rotatePoint(wb, x, y);
            int rotatedX = rotatePoint[0];
            int rotatedY = rotatePoint[1];

            WBPointGraphics pointObj = (WBPointGraphics) graphics;

            // The tolerance is the device's short screen side divided by 50, applied in bitmap
            // pixels: a 1080-pixel short side gives 21, a 42x42 square around the tap.
            int interval = ScreenUtils
                    .getScreenRealShortSideLength(MeetingModule.getInstance().context) / 50;

            Rect selectRect = new Rect(rotatedX - interval, rotatedY - interval, rotatedX
                    + interval, rotatedY + interval);

            // 铅笔类图元按线段逐段检测
            if (graphics.objType == WBObjectType.WB_OBJECT_TYPE_PENCIL
                    .getValue()
                    || graphics.objType == WBObjectType.WB_OBJECT_TYPE_MASKPENCIL
                    .getValue()) {
                // Pencil strokes are tested segment by segment, each segment reduced to its
                // bounding box; the first hit stops the scan. A stroke with fewer than two points
                // is never hit.
                Point[] points = pointObj.point;
                boolean hasSelected = false;
                if (points != null && points.length > 1) {
                    for (int i = 0; i < points.length - 1; i++) {
                        // 构造成矩形方便做碰撞检测
                        Rect compareRect = new Rect(Math.min(points[i].x,
                                points[i + 1].x), Math.min(points[i].y,
                                points[i + 1].y), Math.max(points[i].x,
                                points[i + 1].x), Math.max(points[i].y,
                                points[i + 1].y));

                        if (rectsIntersect(compareRect, selectRect)) {
                            hasSelected = true;
                            break;
                        }
                    }
                }

                if (hasSelected) {
                    selectIds.add(graphics.id);
                }

            } else {
                // Other point graphics use one bounding box over all their points, so a tap inside
                // the interior of an unfilled shape also counts as a hit.
                int left = Integer.MAX_VALUE, right = 0, top = Integer.MAX_VALUE, bottom = 0;
                for (Point tmp : pointObj.point) {
                    left = Math.min(left, tmp.x);
                    top = Math.min(top, tmp.y);
                    right = Math.max(right, tmp.x);
                    bottom = Math.max(bottom, tmp.y);
                }
                Rect compareRect = new Rect(left, top, right, bottom);

                if (rectsIntersect(compareRect, selectRect)) {
                    selectIds.add(graphics.id);
                }
            }
        }
        // All hit objects, not just the topmost, go to host.removeObjects in one call for the
        // current page; nothing is sent when none is hit or there is no host.
        if (selectIds.size() > 0 && host != null) {
            // 通知白板选中图元
            host.removeObjects(wb.getId(),
                    wb.getCurrentPage(), selectIds, true);
        }
    }


    /**
     * 重新加载白板底图并绘制全部图元
     *
     * @param wb 白板对象
     */
    public final void reloadBoardBitmap(WhiteBoard wb) {
        // The board lock keeps onDraw from painting while the bitmap is being rebuilt. drawFlag
        // stays raised for the whole rebuild and drops at the end, which lets scheduleRedraw
        // ignore requests while a reload is pending or running.
        synchronized (wb.lock) {
            wb.drawFlag = true;
            wb.release(false);

            Bitmap bitmap;
            WBPageData wbPage = wb.getWbPageData();
            if (wb.getLocalPath() != null) {
                bitmap = decodeBitmapFile(wb.getLocalPath());
            } else if (wbPage == null
                    || wbPage.bgGraphics == null
                    || !FileShareUtils.isSupportImageType(wbPage.bgGraphics.fileName)) {
                bitmap = createBlankBitmap(wb);
            } else {
                if ((wbPage.pageSize.cx <= 0) || (wbPage.pageSize.cy <= 0)) {
                    bitmap = createBlankBitmap(wb);
                } else {
                    String path = WhiteBoardModel2.wbFolder
                            + FileShareUtils.changeFileGuidForPath(wb.getPwbData().document.fileGuid)
                            + File.separator + wbPage.bgGraphics.fileName;
                    bitmap = decodeBitmapFile(path);
                }
            }

            // The order matters. The bitmap is set first, then updateBitmapSize derives the
            // logical size that fitBitmapToRect needs. Graphics are applied onto the new bitmap,
            // and only then is the view fitted and refreshed.
            wb.setBitmap(bitmap);

            updateBitmapSize(wb);

            // 画图元
            if (wbPage != null) {
                for (WBGraphicsObj obj : wbPage.graphicsobjList) {
                    // applyGraphicsObj also posts a listener notification per object when the
                    // board is active, so a page with many objects produces that many posts.
                    applyGraphicsObj(wb, obj);
                }
            }

            // 最后调整大小
            fitBitmapToRect(wb);

            wb.drawFlag = false;

            if (host != null) {
                host.refreshBoard(wb);
            }
        }
    }

    /**
     * 旋转图片
     *
     * @param wb    白板对象
     * @param angle 旋转角度
     */
    @Override
    public void rotateByAngle(WhiteBoard wb, int angle) {
        // Angles accumulate, and a result of plus or minus 360 resets to 0: 270 plus 90 gives 0,
        // while -90 plus -90 stays -180. The bitmap pixels are not rotated. Only degrees and the
        // logical size change, and drawBoard applies the rotation through its matrix.
        int rotate = wb.getDegrees() + angle;
        if (Math.abs(rotate) == 360) {
            rotate = 0;
        }

        wb.setDegrees(rotate);
        updateBitmapSize(wb);
        if (host != null) {
            host.refreshBoard(wb);
        }
        if (host != null) {
            // Positive angles are sent to the engine as direction 0, others as 1. The access mode
            // is set from whether the local user is the broadcaster before the rotate call.
            int direction = angle > 0 ? 0 : 1;
            if (host.userModel.getLocalUser().isBroadcaster()) {
                host.wbCore.setAccessMode(65535L);
            } else {
                host.wbCore.setAccessMode(0L);
            }
            host.wbCore.setRotateAngle(wb.getId(), direction);
        }
    }

    /**
     * 延迟触发白板重绘
     */
    public void scheduleRedraw(WhiteBoard wb) {
        // The first call raises drawFlag and posts one reload 200 ms later. Further calls during
        // that wait or during the reload return at once, because reloadBoardBitmap clears drawFlag
        // only when it finishes.
        synchronized (wb.lock) {
            if (wb.drawFlag) {
                return;
            }
            wb.drawFlag = true;
            long delay = 200L;
            host.handler.postDelayed(() -> reloadBoardBitmap(wb), delay);
        }
    }

    /**
     * 保存当前白板
     *
     * @param wb 要保存的白板
     * @return 0 成功，-2 无保存权限，-5 失败
     */
    @Override
    public int saveWb(WhiteBoard wb) {
        // A missing board, a non-positive id, an empty title or a user without the save-whiteboard
        // permission is rejected before the bitmap is touched. Any exception along the way is
        // turned into -5.
        try {

            if (wb == null || wb.getId() <= 0) {
                return -5;
            }
            String title = wb.getTitle();
            if (title == null || title.length() < 1) {
                return -5;
            }
            RolePermissionEngine rpEngine = RolePermissionEngine.getInstance();
            BaseUser localUser = ((IUserModelInner) MeetingModule
                    .getInstance().getModel("USER_MODEL")).getLocalUser();
            long localUserId = localUser.getUserId();
            if (!rpEngine.hasPermissions(localUserId,
                    new RolePermission[]{RolePermission.SAVE_WHITEBOARD})) {
                return -2;
            }

            String number;
            // When the document has neither a file name nor an extension, the number in the file
            // name is the title's last character; otherwise it is the current page. Board 12 on
            // page 3 is saved as wb_yyyyMMdd_12(3).jpg, with the date filled in.
            boolean doubt = wb.getPwbData() != null
                    && wb.getPwbData().document != null
                    && wb.getPwbData().document.fileName == null
                    && wb.getPwbData().document.filextName == null;
            if (doubt) {
                number = title.substring(title.length() - 1);
            } else {
                number = String.valueOf(wb.getCurrentPage());
            }

            Context context = MeetingModule.getInstance().context;
            String date = new SimpleDateFormat(
                    "yyyyMMdd", Locale.getDefault()).format(new Date());
            String fileName = "wb_" + date + "_" + wb.getId()
                    + "(" + number + ")" + ".jpg";

            if (BitmapUtils.saveBmp(context, wb.getBitmap(), fileName)) {
                return 0;
            } else {
                return -5;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -5;
        }
    }

    /**
     * 设置默认的适应白板尺寸的比例
     *
     * @param defaultMode 默认缩放模式
     */
    @Override
    public void setDefaultScaleMode(int defaultMode) {
        this.defaultScaleMode = defaultMode;
    }

    /**
     * 计算此次缩放是否超出设定的范围值
     *
     * @param wb
     * @param scale 此次缩放的比例
     * @return 是否超出范围
     */
    @Override
    public boolean scaleIsOverLimited(WhiteBoard wb, float scale) {
        // A scale is out of range when the scaled bitmap would be under a quarter of the view on
        // both axes, or above the canvas's maximum bitmap size on either axis. A 400x300 bitmap in
        // a 1000x800 view at scale 0.5 gives 200x150, below 250x200, so it is limited. A missing
        // board, bitmap, canvas or rect yields false.
        boolean limited = false;
        if (wb != null && wb.getBitmap() != null && wb.getCanvas() != null
                && wb.getRect() != null) {
            if (wb.getBitmapWidth() * scale < 0.25f * wb.getRect().width()
                    && wb.getBitmapHeight() * scale < 0.25f * wb.getRect().height()) {
                limited = true;
            } else if (wb.getBitmapWidth() * scale > wb.getCanvas().getMaximumBitmapWidth()
                    || wb.getBitmapHeight() * scale > wb.getCanvas().getMaximumBitmapHeight()) {
                limited = true;
            }
        }
        return limited;
    }

    /**
     * 更新当前白板宽高，并转化为正确的宽高值
     *
     * @param wb 白板对象
     */
    public final void updateBitmapSize(WhiteBoard wb) {
        // Logical width and height swap for quarter turns: 90 and -270 leave a remainder of ±90
        // and swap, while 0, 180 and -180 keep the bitmap's own size. A null bitmap leaves the
        // previous values in place.
        Bitmap bitmap = wb.getBitmap();
        if (bitmap == null) {
            return;
        }
        if (Math.abs(wb.getDegrees() % 180) == 0) {
            wb.setBitmapWidth(bitmap.getWidth());
            wb.setBitmapHeight(bitmap.getHeight());
        } else {
            wb.setBitmapWidth(bitmap.getHeight());
            wb.setBitmapHeight(bitmap.getWidth());
        }
    }

    /**
     * 刷新当前的白板
     *
     * @param wb      基础白板对象
     * @param canvas
     * @param matrix
     * @param visible
     */
    @Override
    public void onDraw(WhiteBoard wb, Canvas canvas, Matrix matrix, Rect visible) {

        // Under the lock, painting cannot overlap reloadBoardBitmap. The view's canvas is stored
        // on the board because scaleIsOverLimited reads its maximum size. With no bitmap yet, a
        // reload is posted to the handler and nothing is painted this frame.
        if (wb == null) {
            return;
        }

        synchronized (wb.lock) {
            if (wb.getCanvas() != canvas) {
                wb.setCanvas(canvas);
            }

            if (wb.getBitmap() == null) {

                host.handler.post(() -> reloadBoardBitmap(wb));
            } else {
                drawBoard(wb, matrix, visible);
            }
        }
    }

    /**
     * 在白板上触摸
     *
     * @param wb
     * @param event
     * @param tp         绘制类别
     * @param color      画笔颜色
     * @param pointWidth 画笔宽度
     */
    @Override
    public void onTouch(WhiteBoard wb, MotionEvent event, int tp, int color, int pointWidth) {

        // The handlers rely on event order: down creates the in-progress stroke, move appends
        // points only if it exists, and up commits and clears it. Coordinates are truncated to
        // whole pixels. Any other action leaves the stroke state unchanged.
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                willDraw(wb, tp, color, (byte) pointWidth, (int) event.getX(),
                        (int) event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                drawing(wb, tp, (int) event.getX(), (int) event.getY());
                break;

            case MotionEvent.ACTION_UP:
                drawed(wb, tp, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void cleanMarks(WhiteBoard wb) {

    }


    /**
     * 绘制白板底图及正在书写的笔迹
     *
     * @param wb 白板控制信息
     */
    public final void drawBoard(WhiteBoard wb, Matrix matrix, Rect visible) {
        // Inactive boards paint nothing. setRotate resets the matrix to a rotation whose pivot
        // depends on the quarter turn. The scale and offset added later with post calls apply
        // after it, so the order is rotate, then scale, then translate.
        if (!wb.isActive()) {
            return;
        }
        Canvas canvas = wb.getCanvas();
        Bitmap bitmap = wb.getBitmap();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int tempDegrees = wb.getDegrees() % 360;
        if (tempDegrees == -90 || tempDegrees == 270) {

            matrix.setRotate(wb.getDegrees(), bitmapWidth / 2.0f, bitmapWidth / 2.0f);
        } else if (tempDegrees == 90 || tempDegrees == -270) {

            matrix.setRotate(wb.getDegrees(), bitmapHeight / 2.0f, bitmapHeight / 2.0f);
        } else {

            matrix.setRotate(wb.getDegrees(), bitmapWidth / 2.0f, bitmapHeight / 2.0f);
        }

        // 先根据当前画布的尺寸大小适应白板
        Rect rect = wb.getRect();
        // The fit is recomputed only when no rect has been recorded, the visible area changes
        // size, or the board asks for a redraw; otherwise the stored scale and offsets are reused.
        // A board deliberately left at scale 1 is therefore refit whenever the view size changes.
        if (rect == null || rect.width() != visible.width()
                || rect.height() != visible.height() || wb.isShouldRedraw()) {
            wb.setShouldRedrawFalse();
            if (rect == null) {
                rect = new Rect(visible);
            } else {
                rect.set(visible);
            }
            wb.setRect(rect);

            // 尚未初始缩放比例，说明需要初始化
            if (Math.abs(wb.getScale() - 1.0F) <= 0.000001) {
                fitBitmapToRect(wb);
            }

            int width = wb.getRect().width();
            int height = wb.getRect().height();
            float expectBitmapWidth = wb.getBitmapWidth() * wb.getScale();
            float expectBitmapHeight = wb.getBitmapHeight() * wb.getScale();
            // check stays true, and the bitmap is refit below, when the scaled bitmap fits the
            // view. It also stays true when it fits with width and height swapped in modes 0 and
            // 3, or, in mode 2, when its height is within 2 pixels of the view width.
            boolean check = true;

            // 缩放后的位图已在显示区域内时无需修正偏移
            if ((expectBitmapWidth <= width && expectBitmapHeight <= height)
                    || ((wb.getScaleMode() == 3 || wb
                    .getScaleMode() == 0)
                    && expectBitmapHeight <= width && expectBitmapWidth <= height)
                    || (wb.getScaleMode() == 2 && Math
                    .abs(expectBitmapHeight - width) < 2.0F)) {

            } else {
                // Otherwise each axis is handled separately: an axis smaller than the view is
                // centred, and a larger one is clamped so no gap shows at the view edge. With
                // width 1000 and scaled width 1500 the X offset must lie in [-500, 0]: 100 becomes
                // 0 and -700 becomes -500.
                if (width > expectBitmapWidth) {
                    // 缩放后白板小于当前剪切范围
                    wb.setOffsetX((int) ((width - expectBitmapWidth) / 2.0F));
                } else {
                    if (wb.getOffsetX() > 0) {
                        // 拖拽后不覆盖当前的剪切框
                        wb.setOffsetX(0);
                    } else if (wb.getOffsetX() < width - expectBitmapWidth) {
                        wb.setOffsetX((int) (width - expectBitmapWidth));
                    }
                }

                if (height > expectBitmapHeight) {
                    wb.setOffsetY((int) ((height - expectBitmapHeight) / 2.0F));
                } else {
                    if (wb.getOffsetY() > 0) {
                        // 拖拽后不覆盖当前的剪切框
                        wb.setOffsetY(0);
                    } else if (wb.getOffsetY() < height - expectBitmapHeight) {
                        wb.setOffsetY((int) (height
                                - expectBitmapHeight));
                    }
                }
                check = false;
            }

            if (check) {
                // 位图未超出显示区域时，按适应模式重新设置
                fitBitmapToRect(wb);
            }
        }

        // With decodeRectMode 0 the bitmap is drawn through the rotation matrix, then scaled and
        // offset. The other mode stretches the bitmap into a rectangle of its logical size without
        // the matrix, so the rotation set above reaches the screen only in mode 0.
        if (decodeRectMode == 0) {
            // 设置放缩的大小
            matrix.postScale(wb.getScale(), wb.getScale());
            matrix.postTranslate(wb.getOffsetX(), wb.getOffsetY());
            wb.getBitmapPaint().setFilterBitmap(true);
            canvas.drawBitmap(bitmap, matrix, wb.getBitmapPaint());
        } else {
            // 指定显示区域
            RectF rectF = wb.getRectF();
            rectF.set(wb.getOffsetX(), wb.getOffsetY(),
                    wb.getOffsetX() + wb.getBitmapWidth() * wb.getScale(),
                    wb.getOffsetY() + wb.getBitmapHeight() * wb.getScale());
            wb.getBitmapPaint().setFilterBitmap(true);
            canvas.drawBitmap(bitmap, null, rectF, wb.getBitmapPaint());
        }

        // The stroke in progress is not yet on the bitmap, so it is previewed on the view canvas
        // in view coordinates, point times scale plus offset, with its stroke width scaled the
        // same way.
        if (wb.getWbGraphicsObj() != null) {
            // This is the board's bitmap paint, so its colour, style and stroke width stay changed
            // after this call.
            Paint paint = wb.getBitmapPaint();
            WBGraphicsObj wbGraphics = wb.getWbGraphicsObj();

            // 临时绘制正在书写的笔迹
            Path path = null;
            if (wbGraphics.objType == WBObjectType.WB_OBJECT_TYPE_PENCIL.getValue()
                    || wbGraphics.objType == WBObjectType.WB_OBJECT_TYPE_MASKPENCIL.getValue()) {
                List<Point> pointList = wb.getPointList();
                if (pointList == null) {
                    return;
                }
                if (pointList.size() > 0) {
                    path = new Path();
                    // Each later point ends a quadratic curve at the midpoint between it and the
                    // previous point, which serves as control, and the final lineTo reaches the
                    // last point. For (0,0), (10,0), (20,10) at scale 1 and offset 0 this gives
                    // moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,15,5), lineTo(20,10).
                    float lastX = 0, lastY = 0;
                    for (int j = 0; j < pointList.size(); j++) {
                        Point p = pointList.get(j);
                        float tempx = p.x * wb.getScale() + wb.getOffsetX();
                        float tempy = p.y * wb.getScale() + wb.getOffsetY();
                        if (j == 0) {
                            path.moveTo(tempx, tempy);
                        } else {
                            path.quadTo(lastX, lastY, (lastX + tempx) / 2,
                                    (lastY + tempy) / 2);
                        }

                        if (j == pointList.size() - 1) {
                            path.lineTo(tempx, tempy);
                        }

                        lastX = tempx;
                        lastY = tempy;
                    }
                }

                WBPointGraphics graphicsPencil = (WBLineGraphics) wbGraphics;
                paint.setColor(BitmapUtils
                        .cppColorToJavaColorWithAlpha(
                                (int) graphicsPencil.pointColor));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(graphicsPencil.pointWidth * wb.getScale());

                if (path != null) {
                    canvas.drawPath(path, paint);
                }

            }
        }
    }

}

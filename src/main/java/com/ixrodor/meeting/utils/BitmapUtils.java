package com.ixrodor.meeting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.drabefen.manager.util.ColorUtils;
import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.manager.util.MeetingConstants;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.nativeapi.adaptor.WBGraphics;

import java.io.File;

/**
 * 会议模块的图片工具：在白板的画布上用白板的画笔绘制图形。缩放、NV21 转换、线型和填充等
 * 继承原会议界面的图片工具。
 */
public class BitmapUtils extends com.drabefen.manager.util.BitmapUtils {

    /**
     * Java 颜色转为底层（白板）颜色
     */
    public static int javaColorToCppColor(int javaColor) {
        return ColorUtils.javaColorToCppColor(javaColor);
    }

    /**
     * 底层（白板）颜色转为不透明的 Java 颜色
     */
    public static int cppColorToJavaColor(int cppColor) {
        return ColorUtils.cppColorToJavaColor(cppColor);
    }

    /**
     * 底层（白板）颜色转为 Java 颜色，保留其透明度（最高字节）
     */
    public static int cppColorToJavaColorWithAlpha(int cppColor) {
        return (cppColor & 0xff000000) | (ColorUtils.cppColorToJavaColor(cppColor) & 0x00ffffff);
    }

    /**
     * 把图片以 fileName 为名保存到应用的图片目录并通知媒体库
     */
    public static boolean saveBmp(Context context, Bitmap bmp, String fileName) {
        return saveBmpAndRefresh(context, bmp, SDUtils.getPicturesDir() + File.separator + fileName);
    }

    /**
     * 白板画笔恢复为描边、抗锯齿、无虚线
     */
    private static void resetPaint(Paint paint, long color, int width, int lineStyle) {
        paint.reset();
        paint.setColor(ColorUtils.cppColorToJavaColor((int) color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setAntiAlias(true);
        setWBLineStyle(lineStyle, width, paint);
    }

    private static Path smoothPath(Point[] points) {
        Point before = null;
        Path path = null;
        for (Point pt : points) {
            if (path == null) {
                path = new Path();
                path.moveTo(pt.x, pt.y);
            } else {
                path.quadTo(before.x, before.y, (before.x + pt.x) / 2.0f, (before.y + pt.y) / 2.0f);
            }
            before = pt;
        }
        if (path != null) {
            path.lineTo(before.x, before.y);
        }
        return path;
    }

    private static RectF bounds(Point[] points) {
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = 0;
        int bottom = 0;
        for (Point pt : points) {
            left = Math.min(left, pt.x);
            top = Math.min(top, pt.y);
            right = Math.max(right, pt.x);
            bottom = Math.max(bottom, pt.y);
        }
        return new RectF(left, top, right, bottom);
    }

    public static void drawLine(Canvas canvas, Paint paint, WBGraphics.WBLineGraphics bin) {
        Path path = smoothPath(bin.point);
        if (path == null) {
            return;
        }
        resetPaint(paint, bin.pointColor, bin.pointWidth, bin.lineStyle);
        paint.setFilterBitmap(true);
        canvas.drawPath(path, paint);
    }

    /**
     * 带透明度的线（如荧光笔）
     */
    public static void drawLine(Canvas canvas, Paint paint, WBGraphics.WBLineGraphics bin, int alpha) {
        Path path = smoothPath(bin.point);
        if (path == null) {
            return;
        }
        resetPaint(paint, bin.pointColor, bin.pointWidth, bin.lineStyle);
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
    }

    /**
     * 折线，最后一段的末端画箭头
     */
    public static void drawArrow(Canvas canvas, Paint paint, WBGraphics.WBArrowGraphics bin) {
        Path path = null;
        Point pointS = null;
        Point pointE = null;
        for (Point pt : bin.point) {
            if (path == null) {
                path = new Path();
                path.moveTo(pt.x, pt.y);
                pointE = pt;
            } else {
                path.lineTo(pt.x, pt.y);
            }
            pointS = pointE;
            pointE = pt;
        }
        if (path == null) {
            return;
        }
        resetPaint(paint, bin.pointColor, bin.pointWidth, bin.lineStyle);
        canvas.drawPath(path, paint);
        resetPaint(paint, bin.pointColor, bin.pointWidth, WBGraphics.WBLineStyle.WB_LINESTYLE_SOLID.getValue());
        drawAL(canvas, paint, pointS.x, pointS.y, pointE.x, pointE.y);
    }

    /**
     * 多边形：先画边框，非仅边框的填充模式再用画刷颜色填充
     */
    public static void drawRect(Canvas canvas, Paint paint, WBGraphics.WBRectGraphics bin) {
        Path path = null;
        for (Point pt : bin.point) {
            if (path == null) {
                path = new Path();
                path.moveTo(pt.x, pt.y);
            } else {
                path.lineTo(pt.x, pt.y);
            }
        }
        if (path == null) {
            return;
        }
        path.close();
        resetPaint(paint, bin.pointColor, bin.pointWidth, bin.lineStyle);
        setWBFillMode(bin.fillMode, paint);
        canvas.drawPath(path, paint);
        if (bin.fillMode != WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.brushColor));
            canvas.drawPath(path, paint);
        }
    }

    public static void drawEllipse(Canvas canvas, Paint paint, WBGraphics.WBEllipseGraphics bin) {
        RectF rect = bounds(bin.point);
        resetPaint(paint, bin.pointColor, bin.pointWidth, bin.lineStyle);
        setWBFillMode(bin.fillMode, paint);
        canvas.drawOval(rect, paint);
        if (bin.fillMode != WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.brushColor));
            canvas.drawOval(rect, paint);
        }
    }

    /**
     * 圆角矩形，圆角半径为线宽的两倍
     */
    public static void drawRoundRect(Canvas canvas, Paint paint, WBGraphics.WBRoundRectGraphics bin) {
        RectF rect = bounds(bin.point);
        resetPaint(paint, bin.pointColor, bin.pointWidth, bin.lineStyle);
        setWBFillMode(bin.fillMode, paint);
        canvas.drawRoundRect(rect, bin.pointWidth * 2, bin.pointWidth * 2, paint);
        if (bin.fillMode != WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.brushColor));
            canvas.drawRoundRect(rect, bin.pointWidth * 2, bin.pointWidth * 2, paint);
        }
    }

    /**
     * 白板上的图片拉伸铺满点所围的区域；不支持的格式或解码失败时不画
     */
    public static void drawPicture(Canvas canvas, Paint paint, WBGraphics.WBPictureGraphics bin) {
        RectF rect = bounds(bin.point);
        if (!FileShareUtils.isSupportFormatByFileName(bin.fileName)) {
            return;
        }
        Bitmap picture = FileShareUtils.decodeSampledBitmapFromFileForRect(MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH
                + FileShareUtils.changeFileGuidForPath(bin.fileGuid) + "/" + bin.fileName);
        if (picture == null) {
            return;
        }
        paint.reset();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.drawBitmap(picture, null, new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom), paint);
    }

    /**
     * 文字在点所围区域的宽度内换行
     */
    public static void drawText(Canvas canvas, TextPaint paint, WBGraphics.WBTextGraphics bin) {
        RectF rect = bounds(bin.point);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.textColor));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, getTextStyle(bin.textFont)));
        paint.setUnderlineText(bin.textFont.lfUnderline != 0);
        paint.setTextSize(Math.abs(bin.textFont.lfHeight));
        StaticLayout layout = new StaticLayout(bin.text, paint, (int) Math.max(1, rect.width()),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(rect.left, rect.top);
        layout.draw(canvas);
        canvas.restore();
    }
}

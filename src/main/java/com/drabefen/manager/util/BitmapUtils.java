/*
 * Renders whiteboard shapes described by WBGraphics records (freehand lines, arrows, rectangles,
 * rounded rectangles, ellipses, text and pictures) onto a Bitmap, and also converts, rotates,
 * scales and saves bitmaps. Each draw method reads the record's point list, builds either a Path
 * or a bounding box from it, and sets up a Paint from the record's colour and width, with
 * setWBLineStyle and setWBFillMode adding dashes and stroke or fill style. It then draws through a
 * new Canvas wrapping the bitmap, so the bitmap must be mutable. Closed shapes draw the outline
 * first and, unless the fill mode is frame-only, paint a second FILL pass in the brush colour.
 * bitmapToNV21 and scaleImg always recycle their input bitmap, and rotatingBitmap recycles it
 * whenever it returns a different bitmap, so callers must not use the input afterwards.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.drabefen.nativeapi.adaptor.LogFont;
import com.drabefen.nativeapi.adaptor.WBGraphics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 会议使用的Bitmap等图片操作的工具类
 */
@SuppressWarnings("deprecation")
public class BitmapUtils {

    /**
     * The requested width and height must fit inside the bitmap, since getPixels reads exactly
     * width*height pixels from its top-left corner.
     */
    public static byte[] bitmapToNV21(int width, int height, Bitmap bitmap) {
        // 将ARGB像素转换为NV21的图片数据
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // 多申请空间的原因是 按照yuv420sp 的格式需要
        byte[] nv21 = new byte[width * height * 3 / 2];
        // For a 4x2 image the buffer holds 8 luma bytes followed by 4 interleaved chroma bytes, 12
        // in total.
        encodeYUV420SP(nv21, argb, width, height);
        // The pixels have already been copied into argb, so the bitmap can be released here;
        // callers must not touch it after this call.
        bitmap.recycle();
        return nv21;
    }

    /**
     * Adds a triangular head at (ex, ey) that points along the direction from (sx, sy), 8 px long
     * with a 7 px base; with the stroke paint that drawArrow passes in, it is drawn as an outline.
     */
    public static void drawAL(Canvas canvas, Paint paint, int sx, int sy,
                              int ex, int ey) {

        double H = 8; // 箭头高度
        double L = 3.5; // 底边的一半

        /**
         * 向量的加减法
         */

        // 箭头的半角
        double B = Math.atan(L / H);
        // B is about 0.413 rad and L2 about 8.732, so rotating the unit direction by ±B and
        // scaling it to L2 lands exactly 8 px back and 3.5 px to the side. For example, from (0,0)
        // to (100,0), LT is (8, 3.5) and RT is (8, -3.5).
        double L2 = Math.sqrt(H * H + L * L);

        // 箭头的左边顶点
        double[] LT = rotateVec(ex - sx, ey - sy, B, true, L2);
        // 箭头的右边顶点
        double[] RT = rotateVec(ex - sx, ey - sy, -B, true, L2);

        Double x3 = ex - LT[0];
        Double y3 = ey - LT[1];
        Double x4 = ex - RT[0];
        Double y4 = ey - RT[1];

        // intValue truncates toward zero, so in the example above the corners become (92,-3) and
        // (92,3) instead of ±3.5.
        float X3 = x3.intValue();
        float Y3 = y3.intValue();
        float X4 = x4.intValue();
        float Y4 = y4.intValue();

        Path path = new Path();
        path.moveTo(ex, ey);
        path.lineTo(X3, Y3);
        path.lineTo(X4, Y4);
        path.close();
        canvas.drawPath(path, paint);

    }

    public static void drawArrow(Bitmap bitmap, WBGraphics.WBArrowGraphics bin) {
        Path path = null;
        Point pointS = null;
        Point pointE = null;
        // After the loop, pointS holds the second-to-last point and pointE the last one, so the
        // head follows the final segment. With a single point, both hold that point.
        for (Point pt : bin.point) {

            if (path == null) {
                path = new Path();
                path.moveTo(pt.x, pt.y);
                pointE = pt;
            } else {
                path.lineTo(pt.x, pt.y);
            }
            // 箭头画在最后一段线段上
            pointS = pointE;
            pointE = pt;
        }
        // An empty point list draws nothing.
        if (path == null)
            return;
        Paint paint = new Paint();
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.pointColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bin.pointWidth);
        paint.setAntiAlias(true);
        setWBLineStyle(bin.lineStyle, bin.pointWidth, paint);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(path, paint);
        // A fresh Paint is used for the head so that the dash effect from setWBLineStyle stays on
        // the shaft only and the head is drawn solid.
        paint = new Paint();
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.pointColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bin.pointWidth);
        paint.setAntiAlias(true);

        drawAL(canvas, paint, pointS.x, pointS.y, pointE.x, pointE.y);
    }

    public static void drawEllipse(Bitmap bitmap, WBGraphics.WBEllipseGraphics bin) {
        int leftTopX = Integer.MAX_VALUE;
        int leftTopY = Integer.MAX_VALUE;
        int rightBottomX = 0;
        int rightBottomY = 0;
        // The bounding box starts with left/top at Integer.MAX_VALUE and right/bottom at 0, so the
        // right and bottom edges never come out below 0.
        for (Point pt : bin.point) {

            if (leftTopX >= pt.x) {
                leftTopX = pt.x;
            }
            if (leftTopY >= pt.y) {
                leftTopY = pt.y;
            }
            if (rightBottomX <= pt.x) {
                rightBottomX = pt.x;
            }
            if (rightBottomY <= pt.y) {
                rightBottomY = pt.y;
            }
        }
        Paint paint = new Paint();
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.pointColor));
        // Paint defaults to FILL, so any fill mode that setWBFillMode does not match keeps a
        // filled first pass.
        setWBLineStyle(bin.lineStyle, bin.pointWidth, paint);
        setWBFillMode(bin.fillMode, paint);
        paint.setStrokeWidth(bin.pointWidth);
        RectF rectft = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);

        new Canvas(bitmap).drawOval(rectft, paint);

        // The second pass clears the dash and fills in brushColor over the first pass. In
        // frame-plus-brush mode this covers the inner half of the outline stroke; in brush mode it
        // paints over a fill that is already there.
        if (bin.fillMode != WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor(((int) bin.brushColor)));
            new Canvas(bitmap).drawOval(rectft, paint);
        }

    }

    public static void drawLine(Bitmap bitmap, WBGraphics.WBLineGraphics bin) {
        Point before = null;
        Path path = null;
        // Smooths the stroke: each sample becomes a quadratic control point, and each curve ends
        // at the midpoint to the next sample. For example, (0,0),(10,0),(10,10) gives moveTo(0,0),
        // quadTo(0,0,5,0), quadTo(10,0,10,5), and then the closing lineTo(10,10).
        for (Point pt : bin.point) {
            if (path == null) {
                path = new Path();
                path.moveTo(pt.x, pt.y);
            } else {
                // 路径通过给定控制点（x1，y1）和结束点（x2，y2）添加了二阶贝塞尔曲线
                path.quadTo(before.x, before.y, (before.x + pt.x) / 2.0f,
                        (before.y + pt.y) / 2.0f);
            }
            before = pt;
        }
        // Without any points the path was never created, so the method must return before touching
        // it.
        if (before == null)
            return;
        // The last curve stops at a midpoint, so this straight segment carries the stroke on to
        // the final sample.
        path.lineTo(before.x, before.y);
        Paint paint = new Paint();
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.pointColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bin.pointWidth);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        setWBLineStyle(bin.lineStyle, bin.pointWidth, paint);
        new Canvas(bitmap).drawPath(path, paint);
    }

    public static void drawPicture(Bitmap bitmap, WBGraphics.WBPictureGraphics bin) {
        int leftTopX = Integer.MAX_VALUE;
        int leftTopY = Integer.MAX_VALUE;
        int rightBottomX = 0;
        int rightBottomY = 0;
        for (Point pt : bin.point) {

            if (leftTopX >= pt.x) {
                leftTopX = pt.x;
            }
            if (leftTopY >= pt.y) {
                leftTopY = pt.y;
            }
            if (rightBottomX <= pt.x) {
                rightBottomX = pt.x;
            }
            if (rightBottomY <= pt.y) {
                rightBottomY = pt.y;
            }
        }
        // Unsupported file types and images that fail to decode are skipped silently.
        if (!FileShareUtils.isSupportFormatByFileName(bin.fileName))
            return;
        // The image path is the whiteboard picture folder, then the GUID as transformed by
        // changeFileGuidForPath, then a slash and the file name.
        Bitmap segmentBitmap = FileShareUtils.decodeSampledBitmapFromFileForRect(MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH
                + FileShareUtils.changeFileGuidForPath(bin.fileGuid) + "/" + bin.fileName);
        if (null == segmentBitmap)
            return;
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // A null source rectangle stretches the whole image into the bounding box, so its aspect
        // ratio follows the box rather than the image.
        new Canvas(bitmap).drawBitmap(segmentBitmap, null, new Rect(leftTopX, leftTopY, rightBottomX, rightBottomY), paint);
    }

    public static void drawRect(Bitmap bitmap, WBGraphics.WBRectGraphics bin) {
        Path path = null;
        // The points are joined in order and the path is closed, so any polygon given by the
        // points is drawn, not only a four-corner box.
        for (Point pt : bin.point) {
            if (path == null) {
                path = new Path();
                path.moveTo(pt.x, pt.y);
            } else {
                path.lineTo(pt.x, pt.y);
            }
        }
        if (path == null)
            return;
        path.close();
        Paint paint = new Paint();
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.pointColor));
        setWBLineStyle(bin.lineStyle, bin.pointWidth, paint);
        setWBFillMode(bin.fillMode, paint);
        paint.setStrokeWidth(bin.pointWidth);
        new Canvas(bitmap).drawPath(path, paint);

        if (bin.fillMode != WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor(((int) bin.brushColor)));
            new Canvas(bitmap).drawPath(path, paint);
        }

    }

    public static void drawRoundRect(Bitmap bitmap, WBGraphics.WBRoundRectGraphics bin) {
        int leftTopX = Integer.MAX_VALUE;
        int leftTopY = Integer.MAX_VALUE;
        int rightBottomX = 0;
        int rightBottomY = 0;
        for (Point pt : bin.point) {

            if (leftTopX >= pt.x) {
                leftTopX = pt.x;
            }
            if (leftTopY >= pt.y) {
                leftTopY = pt.y;
            }
            if (rightBottomX <= pt.x) {
                rightBottomX = pt.x;
            }
            if (rightBottomY <= pt.y) {
                rightBottomY = pt.y;
            }
        }
        Paint paint = new Paint();
        // 填充颜色
        paint.setColor(ColorUtils.cppColorToJavaColor((int) bin.pointColor));
        // 填充样式
        setWBLineStyle(bin.lineStyle, bin.pointWidth, paint);
        // 填充模式
        setWBFillMode(bin.fillMode, paint);

        paint.setStrokeWidth(bin.pointWidth);
        RectF rectft = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);

        // The corner radius is twice the line width on both axes; for example, width 3 gives 6 px
        // corners.
        new Canvas(bitmap).drawRoundRect(rectft, bin.pointWidth * 2,
                bin.pointWidth * 2, paint);

        if (bin.fillMode != WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.cppColorToJavaColor(((int) bin.brushColor)));
            new Canvas(bitmap).drawRoundRect(rectft, bin.pointWidth * 2,
                    bin.pointWidth * 2, paint);
        }
    }

    public static void drawText(Bitmap bitmap, WBGraphics.WBTextGraphics bin) {
        int leftTopX = Integer.MAX_VALUE;
        int leftTopY = Integer.MAX_VALUE;
        int rightBottomX = 0;
        int rightBottomY = 0;
        for (Point pt : bin.point) {
            // Only the top-left corner and the width are used below; the box height is ignored, so
            // long text can run past the bottom edge.
            if (leftTopX >= pt.x) {
                leftTopX = pt.x;
            }
            if (leftTopY >= pt.y) {
                leftTopY = pt.y;
            }
            if (rightBottomX <= pt.x) {
                rightBottomX = pt.x;
            }
            if (rightBottomY <= pt.y) {
                rightBottomY = pt.y;
            }
        }
        TextPaint paint4p = new TextPaint();
        paint4p.setColor(ColorUtils.cppColorToJavaColor((int) bin.textColor));
        paint4p.setTypeface(Typeface.create(Typeface.DEFAULT,
                getTextStyle(bin.textFont)));

        paint4p.setUnderlineText(bin.textFont.lfUnderline == 0 ? false : true);

        // The absolute value keeps the text size positive even when lfHeight is negative.
        paint4p.setTextSize(Math.abs(bin.textFont.lfHeight));
        // StaticLayout wraps the text at the box width with normal line spacing (multiplier 1, no
        // extra spacing) and with font padding included.
        StaticLayout pLayout = new StaticLayout(bin.text, paint4p,
                (rightBottomX - leftTopX), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                true);
        Canvas pCanvas = new Canvas(bitmap);
        pCanvas.save();
        // Layouts draw from the origin, so the canvas is shifted to the box corner and then
        // restored, leaving later drawing on this canvas unaffected.
        pCanvas.translate(leftTopX, leftTopY);
        pLayout.draw(pCanvas);
        pCanvas.restore();
    }

    /**
     * @param yuv420sp 输出的NV21数据
     * @param argb     输入的ARGB像素
     * @param width
     * @param height
     */
    public static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width,
                                      int height) {
        // Luma is written from offset 0 and the chroma pairs from offset frameSize, following the
        // layout that bitmapToNV21 allocates.
        final int frameSize = width * height;
        int Y, U, V;
        int yIndex = 0;
        int index = 0;
        int uvIndex = frameSize;
        int R, G, B;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // The alpha byte is ignored, so transparency is lost in the output.
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);

                // well known RGB to YUV algorithm
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                // The value named V uses the blue-weighted (Cb) coefficients and U uses the
                // red-weighted (Cr) ones, so writing U before V below yields NV21's V-then-U
                // order. For white, Y = ((220*255+128)>>8)+16 = 235, and both chroma values are
                // 128.
                V = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                U = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU each
                // sampled by a factor of 2
                // meaning for every 4 Y pixels there are 1 V and 1 U. Note the
                // sampling is every other
                // pixel AND every other scanline.
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255
                        : Y));
                // Because index is j*width+i, on even rows its parity equals the column parity. A
                // 4x2 image therefore gets chroma from row 0, columns 0 and 2, filling bytes 8 to
                // 11.
                if (j % 2 == 0 && index % 2 == 0) {
                    // Each component is clamped to 0..255 before the narrowing cast, so it cannot
                    // wrap around.
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0
                            : ((U > 255) ? 255 : U));
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0
                            : ((V > 255) ? 255 : V));
                }
                index++;
            }
        }
    }

    /**
     * Mirrored or transposed EXIF orientations, a missing tag, and any exception while reading the
     * file all give 0.
     */
    public static int getBitmapDegrees(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Any lfItalic of 1 or more counts as italic, and a weight of 700 or more counts as bold. For
     * example, weight 400 with italic 1 gives ITALIC, and weight 700 with italic 2 gives
     * BOLD_ITALIC.
     */
    public static int getTextStyle(LogFont lf) {
        if (lf.lfItalic >= 1 && lf.lfWeight >= 700) {
            return Typeface.BOLD_ITALIC;
        } else if (lf.lfItalic >= 1) {
            return Typeface.ITALIC;
        } else if (lf.lfWeight >= 700) {
            return Typeface.BOLD;
        }
        return Typeface.NORMAL;
    }

    /**
     * Rotates (px, py) by ang radians. When isChLen is true, the result is normalised and scaled
     * to newLen; for example, (100,0) at 0 rad with newLen 5 gives (5,0).
     */
    public static double[] rotateVec(int px, int py, double ang,
                                     boolean isChLen, double newLen) {

        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        double[] arr = new double[2];
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d;
            vy = vy / d;
            arr[0] = vx * newLen;
            arr[1] = vy * newLen;
        }
        return arr;
    }

    public static Bitmap rotatingBitmap(int dgree, Bitmap bitmapOrg) {
        Bitmap correctBmp = null;
        Matrix matrix = new Matrix();
        // createBitmap shifts the rotated result back into positive space, so a 90-degree turn of
        // a 200x100 bitmap yields 100x200.
        matrix.postRotate(dgree);
        try {
            correctBmp = Bitmap.createBitmap(bitmapOrg, 0, 0,
                    bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // On OutOfMemoryError the unrotated original is returned unchanged.
        if (null == correctBmp) {
            correctBmp = bitmapOrg;
        }
        // createBitmap can return the source instance itself, for example for an identity
        // rotation, so the original is only recycled when a distinct bitmap was produced.
        if (bitmapOrg != correctBmp) {
            bitmapOrg.recycle();
        }
        return correctBmp;
    }

    public static boolean saveBmpAndRefresh(Context context, Bitmap bmp, String fileName) {
        if (null == bmp || fileName == null) {
            return false;
        }
        File file = new File(fileName);
        FileOutputStream fos = null;
        boolean result = false;
        try {
            fos = new FileOutputStream(file);
            // The bitmap is saved as JPEG at quality 100 whatever the file extension is. A missing
            // parent directory makes the stream constructor throw, and the result then stays
            // false.
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The media scan broadcast is sent even when saving failed; only the return value reports
        // success.
        Uri uri = Uri.fromFile(file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return result;
    }

    public static boolean saveBmpToPath(Bitmap bmp, String fileName) {
        if (null == bmp || fileName == null) {
            return false;
        }
        File file = new File(fileName);
        FileOutputStream fos = null;
        boolean result = false;
        try {
            fos = new FileOutputStream(file);
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap scaleImg(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sWidth = width >= 0 ? width : 1;
        int sHeight = height >= 0 ? height : 1;
        // 算出缩放比例
        if (newHeight == sHeight && newWidth == sWidth) {
            sHeight = sHeight - 1;
        }
        float scaleWidth = ((float) newWidth) / sWidth;
        float scaleHeight = ((float) newHeight) / sHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, sWidth, sHeight, matrix, true);
        // The input is always recycled, so callers must use only the returned bitmap.
        bitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Frame and frame-plus-brush modes give STROKE, brush mode gives FILL, and any other value
     * leaves the paint's current style as it is.
     */
    public static void setWBFillMode(int mode, Paint paint) {
        if (mode == WBGraphics.WBFillMode.WB_FILLMODE_FRAME.getValue()
                || mode == WBGraphics.WBFillMode.WB_FILLMODE_FRAMEBRUSH.getValue()) {
            paint.setStyle(Paint.Style.STROKE);
        }
        if (mode == WBGraphics.WBFillMode.WB_FILLMODE_BRUSH.getValue()) {
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /*
     * 设置画笔的线型方式，包括虚线、实线
     */
    public static void setWBLineStyle(int drawMode, int pointWidth, Paint paint) {
        // Dash lengths scale with the line width; for width 2, dash is 8 on and 8 off, dot is 2
        // and 2, dash-dot is 8,2,2,2, and dash-dot-dot is 8 followed by five 2s. Any other style
        // leaves the existing path effect, which a new Paint does not have.
        if (drawMode == WBGraphics.WBLineStyle.WB_LINESTYLE_DASH.getValue()) {
            paint.setPathEffect(new DashPathEffect(new float[]{
                    pointWidth * 4, pointWidth * 4}, 0));
        }

        if (drawMode == WBGraphics.WBLineStyle.WB_LINESTYLE_DOT.getValue()) {
            paint.setPathEffect(new DashPathEffect(new float[]{
                    pointWidth, pointWidth}, 0));
        }

        if (drawMode == WBGraphics.WBLineStyle.WB_LINESTYLE_DASHDOT.getValue()) {
            paint.setPathEffect(new DashPathEffect(new float[]{
                    pointWidth * 4, pointWidth, pointWidth, pointWidth}, 0));
        }

        if (drawMode == WBGraphics.WBLineStyle.WB_LINESTYLE_DASHDOTDOT.getValue()) {
            paint.setPathEffect(new DashPathEffect(new float[]{
                    pointWidth * 4, pointWidth, pointWidth, pointWidth,
                    pointWidth, pointWidth, pointWidth, pointWidth}, 0));
        }
    }

	/**
	 * Builds the same smoothed path as the other drawLine, but draws it with the given alpha (0 to
	 * 255).
	 */
	public static void drawLine(Bitmap canvas, WBGraphics.WBLineGraphics graphInfo, int alph) {
		Point before = null;
		Path path = null;
		for (Point pt : graphInfo.point) {

			if (path == null) {
				path = new Path();
				path.moveTo(pt.x, pt.y);
			} else {
				// 路径通过给定控制点（x1，y1）和结束点（x2，y2）添加了二阶贝塞尔曲线
				path.quadTo(before.x, before.y, (before.x + pt.x) / 2.0f,
						(before.y + pt.y) / 2.0f);
			}
			before = pt;
		}
		if (before == null)
			return;
		path.lineTo(before.x, before.y);
		Paint paint = new Paint();
		paint.setColor(ColorUtils.cppColorToJavaColor((int) graphInfo.pointColor));
		// setColor also sets the alpha, so setAlpha must come after it for alph to take effect.
		paint.setAlpha(alph);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(graphInfo.pointWidth);
		paint.setAntiAlias(true);
		setWBLineStyle(graphInfo.lineStyle, graphInfo.pointWidth, paint);
		new Canvas(canvas).drawPath(path, paint);
	}
}

/*
 * Image helpers for face detection: drawing detection boxes on a Canvas, and converting between
 * Bitmaps, camera Image frames and packed YUV 4:2:0 byte arrays. Box coordinates arrive as
 * fractions of the frame and are scaled by the canvas size. A Bitmap becomes bytes through
 * rgb2YUV420SPNV21, and bytes become a Bitmap through decodeYUV420SP, both using integer BT.601
 * arithmetic. getBytesFromImageAsType gathers an Image's three planes, dropping row padding, into
 * one array in the layout chosen by the YUV420P, YUV420SP or NV21 constants.
 */
package hik.common.ebg.facedetect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.Image;

import hik.common.ebg.facedetect.data.result.FaceResultDetect;
import hik.common.ebg.facedetect.data.result.FaceResultInfo;
import hik.common.ebg.facedetect.data.result.FaceResultPoint;
import hik.common.ebg.facedetect.data.result.FaceResultRect;
import hik.common.ebg.facedetect.utils.LogUtils;

import java.nio.ByteBuffer;
import java.util.Iterator;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Layout codes for getBytesFromImageAsType: YUV420P puts all U and then all V after Y,
     * YUV420SP interleaves U,V pairs, and NV21 interleaves V,U pairs.
     */
    public static final int YUV420P = 0;
    public static final int YUV420SP = 1;
    public static final int NV21 = 2;

    /**
     * Outlines the rect of each target in turn; an empty target list draws nothing.
     */
    public static void drawDetectRect(Canvas canvas, FaceResultDetect result, int color, int width) {
        Iterator iterator = result.target.iterator();

        while(iterator.hasNext()) {
            FaceResultInfo info = (FaceResultInfo)iterator.next();
            drawRectInCanvas(canvas, info.rect, color, width);
        }

    }

    /**
     * The rect fields are fractions of the canvas: x 0.25 and width 0.5 on an 800-pixel-wide
     * canvas give a left edge at 200 and a right edge at 600. A null canvas or rect draws nothing.
     */
    public static void drawRectInCanvas(Canvas canvas, FaceResultRect rect, int color, int width) {
        if (canvas != null && rect != null) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float)width);
            canvas.drawRect(rect.x * (float)canvas.getWidth(), rect.y * (float)canvas.getHeight(), rect.x * (float)canvas.getWidth() + rect.width * (float)canvas.getWidth(), rect.y * (float)canvas.getHeight() + rect.height * (float)canvas.getHeight(), paint);
        }

    }

    /**
     * The point is a fraction of the canvas, but rectWidth and rectHeight are in pixels and are
     * halved with integer division, so an odd width of 5 gives 2 on each side and a box 4 pixels
     * wide.
     */
    public static void drawRectInCanvas(Canvas canvas, FaceResultPoint point, int rectWidth, int rectHeight, int color, int width) {
        if (canvas != null && point != null) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float)width);
            // rectangle centred on the point
            canvas.drawRect(point.x * (float)canvas.getWidth() - (float)(rectWidth / 2), point.y * (float)canvas.getHeight() - (float)(rectHeight / 2), point.x * (float)canvas.getWidth() + (float)(rectWidth / 2), point.y * (float)canvas.getHeight() + (float)(rectHeight / 2), paint);
        }

    }

    /**
     * Returns null for a null bitmap. Otherwise it reads the ARGB pixels row by row and packs them
     * as NV21: the Y plane, then V,U pairs.
     */
    public static byte[] getYUVByBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] rgb = new int[w * h];
            bitmap.getPixels(rgb, 0, w, 0, 0, w, h);
            return rgb2YUV420SPNV21(rgb, w, h);
        }
    }

    /**
     * Expects yuv in the NV21 layout that decodeYUV420SP reads. With keepRatio it rotates by 270
     * degrees and then mirrors left to right; otherwise it rotates by 90 degrees. Either way the
     * returned bitmap is h wide and w high.
     */
    public static Bitmap getBitmapByYUV(byte[] yuv, int w, int h, boolean keepRatio) {
        int[] rgba = decodeYUV420SP(yuv, w, h);
        Bitmap bitmap = Bitmap.createBitmap(rgba, 0, w, w, h, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        if (keepRatio) {
            matrix.postRotate(270.0F);
            matrix.postScale(-1.0F, 1.0F);
        } else {
            matrix.postRotate(90.0F);
        }

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
    }

    public static byte[] getBytesFromImageAsType(Image image, int type) {
        try {
            Image.Plane[] planes = image.getPlanes();
            int width = image.getWidth();
            int height = image.getHeight();
            // YUV_420_888 counts 12 bits per pixel, so the output holds width*height*1.5 bytes: a
            // full Y plane plus U and V at a quarter of that size each.
            int nv21Length = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
            byte[] nv21 = new byte[nv21Length];
            byte[] u = new byte[width * height / 4];
            byte[] v = new byte[width * height / 4];
            int yOffset = 0;
            int uOffset = 0;
            int vOffset = 0;

            for(int i = 0; i < planes.length; ++i) {
                int pixelStride = planes[i].getPixelStride();
                int rowStride = planes[i].getRowStride();
                ByteBuffer byteBuffer = planes[i].getBuffer();
                byte[] planeBuffer = new byte[byteBuffer.capacity()];
                byteBuffer.get(planeBuffer);
                // Plane 0 is Y: it copies width bytes per row and jumps by rowStride, dropping any
                // padding at the end of each row.
                if (i == 0) {
                    int offset = 0;

                    for(int row = 0; row < height; ++row) {
                        System.arraycopy(planeBuffer, offset, nv21, yOffset, width);
                        offset += rowStride;
                        yOffset += width;
                    }
                } else if (i == 1) {
                    // Plane 1 is U: it keeps every pixelStride-th byte, taking width/2 samples per
                    // row for height/2 rows.
                    int offset = 0;

                    for(int row = 0; row < height / 2; ++row) {
                        for(int col = 0; col < width / 2; ++col) {
                            u[uOffset++] = planeBuffer[offset];
                            offset += pixelStride;
                        }

                        // skip row padding
                        if (pixelStride == 2) {
                            // With pixelStride 2, one row's samples span width bytes, so adding
                            // rowStride - width lands on the next row; for example, width 640 and
                            // rowStride 704 add 64.
                            offset += rowStride - width;
                        } else if (pixelStride == 1) {
                            // With pixelStride 1 the samples span width/2 bytes, so the padding is
                            // rowStride - width/2.
                            offset += rowStride - width / 2;
                        }
                    }
                } else if (i == 2) {
                    // Plane 2 is V and is read the same way into v.
                    int offset = 0;

                    for(int row = 0; row < height / 2; ++row) {
                        for(int col = 0; col < width / 2; ++col) {
                            v[vOffset++] = planeBuffer[offset];
                            offset += pixelStride;
                        }

                        // skip row padding
                        if (pixelStride == 2) {
                            offset += rowStride - width;
                        } else if (pixelStride == 1) {
                            offset += rowStride - width / 2;
                        }
                    }
                }
            }

            // The Y plane already fills the first width*height bytes, and yOffset points just past
            // it, so the chroma follows in the requested layout. Any other type value leaves the
            // chroma bytes at zero.
            switch(type) {
                case YUV420P:
                    System.arraycopy(u, 0, nv21, yOffset, u.length);
                    System.arraycopy(v, 0, nv21, yOffset + u.length, v.length);
                    break;
                case YUV420SP:
                    // U comes first in each pair.
                    for(int i = 0; i < v.length; ++i) {
                        nv21[yOffset++] = u[i];
                        nv21[yOffset++] = v[i];
                    }

                    return nv21;
                case NV21:
                    // V comes first in each pair, which is the NV21 order.
                    for(int i = 0; i < v.length; ++i) {
                        nv21[yOffset++] = v[i];
                        nv21[yOffset++] = u[i];
                    }

                    return nv21;
            }

            return nv21;
        } catch (Exception e) {
            // Any failure, such as a plane shorter than its strides imply, closes the image and
            // returns null; on success the image is left open for the caller.
            if (image != null) {
                image.close();
            }

            LogUtils.i("BitmapUtils", e.toString());
            return null;
        }
    }

    /**
     * Reads an NV21 frame (width*height Y bytes, then V,U pairs at half resolution) and returns
     * one opaque ARGB int per pixel.
     */
    public static int[] decodeYUV420SP(byte[] yuv420sp, int width, int height) {
        int frameSize = width * height;
        int[] rgb = new int[frameSize];
        int yp = 0;
        int u = 0;
        int v = 0;

        for(int j = 0; j < height; ++j) {
            // Each chroma row serves two image rows: for a 4x4 frame, frameSize is 16, so rows 0
            // and 1 read from index 16 and rows 2 and 3 from index 20.
            int uvp = frameSize + (j >> 1) * width;
            u = 0;
            v = 0;

            for(int col = 0; col < width; ++col) {
                int y = (255 & yuv420sp[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }

                // A new V,U pair is read on every even column, so each pair covers two
                // neighbouring pixels.
                if ((col & 1) == 0) {
                    v = (255 & yuv420sp[uvp++]) - 128;
                    u = (255 & yuv420sp[uvp++]) - 128;
                }

                // Fixed point scaled by 1024: 1192 is about 1.164 * 1024, so the results carry 10
                // fractional bits, and 262143 (2^18 - 1) is 255 at that scale.
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }

                if (g < 0) {
                    g = 0;
                } else if (g > 262143) {
                    g = 262143;
                }

                if (b < 0) {
                    b = 0;
                } else if (b > 262143) {
                    b = 262143;
                }

                // Alpha is set to 0xFF, and the shifts move bits 10-17 of r, g and b into the red,
                // green and blue bytes, which drops the 10 fractional bits.
                rgb[yp] = -16777216 | r << 6 & 16711680 | g >> 2 & '\uff00' | b >> 10 & 255;
                ++yp;
            }
        }

        return rgb;
    }

    /**
     * Drops alpha and splits the 24-bit colour: g holds bits 16-23, b bits 8-15 and r2 bits 0-7. Y
     * goes into the first width*height bytes, clamped to 16..255. The V,U pair for each 2x2 block
     * sits at len + (j>>1)*width + (i & -2), and every pixel of the block writes it, so the last
     * pixel written is the one kept. Positions past the end of the array are logged and skipped,
     * not thrown.
     */
    private static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
        int len = width * height;
        byte[] yuv = new byte[len * 3 / 2];

        for(int j = 0; j < height; ++j) {
            for(int i = 0; i < width; ++i) {
                int pixel = pixels[j * width + i];
                int r = 16777215 & pixel;
                int g = r >> 16 & 255;
                int b = r >> 8 & 255;
                int r2 = r & 255;
                int y = (66 * g + 129 * b + 25 * r2 + 128 >> 8) + 16;
                int u = (-38 * g - 74 * b + 112 * r2 + 128 >> 8) + 128;
                int v = (112 * g - 94 * b - 18 * r2 + 128 >> 8) + 128;
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);
                yuv[j * width + i] = (byte)y;
                int temp = len + (j >> 1) * width + (i & -2);
                if (temp >= yuv.length) {
                    LogUtils.d("BitmapUtils", "rgb2YCbCr420()  outofrange yuv.length:" + yuv.length + ",temp.u:" + temp);
                } else {
                    yuv[temp] = (byte)v;
                    ++temp;
                    if (temp >= yuv.length) {
                        LogUtils.d("BitmapUtils", "rgb2YCbCr420()  outofrange yuv.length:" + yuv.length + ",temp.v:" + temp);
                    } else {
                        yuv[temp] = (byte)u;
                    }
                }
            }
        }

        return yuv;
    }

    /**
     * The chroma length rounds each side up to an even number: width 5 and height 3 give 6*4/2 =
     * 12 bytes after the 15 Y bytes. Y is clamped to 0..255 and stored for every pixel, and a V,U
     * pair is appended whenever row j and the running pixel index k are both even.
     */
    private static byte[] rgb2YUV420SPNV21(int[] pixels, int width, int height) {
        int len = width * height;
        int guassianWidth = (int)Math.ceil((double)width / 2.0D) * 2;
        int guassianHeight = (int)Math.ceil((double)height / 2.0D) * 2;
        int lenC = guassianWidth * guassianHeight / 2;
        byte[] yuv = new byte[len + lenC];
        int k = 0;
        int indexU = len;

        for(int j = 0; j < height; ++j) {
            for(int i = 0; i < width; ++i) {
                int pixel = pixels[k];
                // R, G and B come from bits 16-23, 8-15 and 0-7, and alpha is ignored.
                int R = (pixels[k] & 16711680) >> 16;
                int G = (pixels[k] & '\uff00') >> 8;
                int B = (pixels[k] & 255) >> 0;
                int y = (66 * R + 129 * G + 25 * B + 128 >> 8) + 16;
                int u = (-38 * R - 74 * G + 112 * B + 128 >> 8) + 128;
                int v = (112 * R - 94 * G - 18 * B + 128 >> 8) + 128;
                y = y < 0 ? 0 : (y > 255 ? 255 : y);
                yuv[k] = (byte)y;
                if (j % 2 == 0 && k % 2 == 0) {
                    v = v < 0 ? 0 : (v > 255 ? 255 : v);
                    yuv[indexU++] = (byte)v;
                    u = u < 0 ? 0 : (u > 255 ? 255 : u);
                    yuv[indexU++] = (byte)u;
                }
                k++;
            }
        }

        return yuv;
    }
}

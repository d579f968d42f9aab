/*
 * Picks power-of-two decode sample sizes for images, either against a memory budget or against the
 * screen size. Files are decoded in two passes: a bounds-only pass reads the size, a helper sets
 * inSampleSize, then the real ARGB_8888 decode runs. The class also rebuilds a braced GUID string
 * from comma-separated parts and checks image extensions.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;

/**
 * 文件分享管理类
 */
public class FileShareUtils {

    /**
     * 根据内存计算压缩图片尺寸比
     *
     * @param width  原始图片宽度
     * @param height 原始图片高度
     */
    public static int calculateSampleForMemory(int width, int height) {
        int inSampleSize = 1;
        long count = (long) width * (long) height;
        Logger.info("WhiteBoard", new StringBuilder("max: ").append(Runtime.getRuntime().maxMemory()).append(" total: ").append(Runtime.getRuntime()
                .totalMemory()).append(" free: ").append(Runtime.getRuntime().freeMemory()).toString());
        // The budget is one sixteenth of the heap limit, and each pixel costs 4 bytes. For
        // example, a 256 MiB limit gives a budget of 16,777,216 bytes; a 4000x3000 image needs
        // 48,000,000, and halving once to 2000x1500 needs 12,000,000, so the result is 2.
        long maxMemCount = Runtime.getRuntime().maxMemory() / 4L / 4L;
        while (count * 4 > maxMemCount) {
            width /= 2L;
            height /= 2L;
            count = (long) width * (long) height;
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * 根据屏幕分辨率计算压缩图片尺寸比
     *
     * @param width  原始图片宽度
     * @param height 原始图片高度
     */
    public static int calculateSampleForScreen(int width, int height) {
        WindowManager wm = (WindowManager) ApplicationInstance.getInstance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int inSampleSize = 1;
        //屏幕大小
        long screenWidth = outMetrics.widthPixels;
        long screenHeight = outMetrics.heightPixels;
        // Width is checked against screen height and height against screen width. For example, on
        // a screen 1080 wide and 1920 high, a 4000x3000 image halves twice to 1000x750, giving 4.
        while (width > screenHeight || height > screenWidth) {
            width /= 2L;
            height /= 2L;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static String changeFileGuidForPath(String guid) {
        String[] ss = guid.split(",");
        String temp = "{";
        for (int i = 0; i < ss.length; i++) {
            // A dash goes only before parts 1, 2, 3 and 5, so "a,b,c,d,e,f" becomes
            // "{a-b-c-de-f}". Any parts past index 5 are appended without a dash.
            if (i == 1 || i == 2 || i == 3 || i == 5) {
                temp = new StringBuilder(temp).append("-").append(ss[i]).toString();
            } else {
                temp = new StringBuilder(temp).append(ss[i]).toString();
            }
        }
        temp = temp + "}";
        return temp;
    }

    /**
     * 根据内存使用率压缩图片并读到内存
     *
     * @param path 图片路径
     */
    public static Bitmap decodeSampledBitmapFromFileForMemory(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//不给Bitmap分配内存，只返回图片的属性
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSampleForMemory(options.outWidth, options.outHeight);
        // This flag must be reset before the second decode, because a bounds-only decode returns
        // no bitmap.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 根据屏幕大小压缩图片并读到内存
     *
     * @param path 图片路径
     */
    public static Bitmap decodeSampledBitmapFromFileForRect(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//不给Bitmap分配内存，只返回图片的属性
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateSampleForScreen(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 文件名是不是支持的格式
     */
    public static boolean isSupportFormatByFileName(String fileName) {
        if (fileName == null) {
            return false;
        }
        int point = fileName.lastIndexOf(".");
        if (point < 0) {
            return false;
        }
        // The text after the last dot is compared case-insensitively, so "a.JPG" passes,
        // "a.tar.gz" fails, and "a." gives an empty extension and fails.
        String format = fileName.substring(point + 1);
        return format.equalsIgnoreCase("jpg") || format.equalsIgnoreCase("jpeg") || format
                .equalsIgnoreCase("bmp") || format.equalsIgnoreCase("png") || format.equalsIgnoreCase("ico")
                || format.equalsIgnoreCase("gif");
    }
}

/*
 * Classifies files by extension, builds a braced display string from comma-separated GUID parts
 * and formats byte counts. It also decodes image files with a power-of-two sample size, chosen
 * either from the screen size or from the heap limit. Both decoders first read only the bounds,
 * pick inSampleSize from them, then decode in ARGB_8888.
 */
package com.ixrodor.meeting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ixrodor.meeting.MeetingModule;

import java.text.DecimalFormat;

public class FileShareUtils {

    /**
     * Returns 1 for an image suffix, 2 for a document suffix, 0 otherwise, checking images first
     * against the lowercased path. A null path throws NullPointerException, which
     * isSupportImageType guards against.
     */
    public static int isSupportFileType(String filePath) {
        String reg = filePath.toLowerCase();
        for (String img : supportImg) {
            if (reg.endsWith(img)) {
                return 1;
            }
        }

        for (String img : supportOther) {
            if (reg.endsWith(img)) {
                return 2;
            }
        }
        return 0;
    }

    public static boolean isSupportImageType(String filePath) {
        if (filePath == null) {
            return false;
        }
        return isSupportFileType(filePath) == 1;
    }

    /**
     * 根据GUID得到文件显示用路径
     */
    public static String changeFileGuidForPath(String filePath) {
        String result = "";
        String[] strTemp = filePath.split(",");

        StringBuilder sb = new StringBuilder("{");

        for (int i = 0; i < strTemp.length; i++) {

            // Parts 1, 2, 3 and 5 get a leading dash and the others are joined directly, so
            // "a,b,c,d,e,f" becomes "{a-b-c-de-f}".
            if (i == 1 || i == 2 || i == 3 || i == 5) {
                sb.append("-").append(strTemp[i]);
            } else {
                sb.append(strTemp[i]);
            }
        }
        sb.append("}");

        result = sb.toString();

        return result;
    }

    /**
     * 根据手机屏幕大小等比例缩放Bitmap
     */
    public static Bitmap decodeSampledBitmapFromFileForRect(String filePath) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleForScreen(options.outWidth,
                options.outHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filePath, options);
    }


    public static String[] supportImg = new String[]{".jpg", ".jpeg", ".png",
            ".bmp", ".ico", ".gif",};
    public static String[] supportOther = new String[]{".txt", ".pdf", ".doc",
            ".docx", ".ppt", ".pptx", ".xls", ".xlsx",".csv"};


    /**
     * 根据内存大小计算缩放倍数
     */
    public static int calculateSampleForMemory(int width, int height) {

        long heap = Runtime.getRuntime().maxMemory();

        // One sixteenth of the maximum heap is the budget for the decoded bitmap.
        heap = heap / 16;
        // 计算占用内存
        int inSampleSize = 1;

        // Four bytes per ARGB_8888 pixel, in long arithmetic to avoid int overflow. A 256 MiB heap
        // allows 16,777,216 bytes; a 4000 by 3000 image needs 48,000,000, halves once to 2000 by
        // 1500 (12,000,000), and the sample is 2.
        while (4L * height * width > heap) {
            width /= 2;
            height /= 2;
            inSampleSize *= 2;

        }
        return inSampleSize;
    }

    /**
     * 根据屏幕大小计算缩放倍数
     */
    public static int calculateSampleForScreen(int width, int height) {

        WindowManager wm = (WindowManager) MeetingModule.getInstance().context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);

        // Each pass halves both sides and doubles the sample, so the result is always a power of
        // two.
        int inSampleSize = 1;

        while (width > dm.heightPixels || height > dm.widthPixels) {
            width /= 2;
            height /= 2;
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * 得到图片以内存大小为压缩标准bitmap
     */
    public static Bitmap decodeSampledBitmapFromFileForMemory(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleForMemory(options.outWidth,
                options.outHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 文件大小换算
     */
    public static String formatSize(long size) {
        String resultSize;
        final int K = 1024;
        final int M = K * 1024;
        // G is 1,073,741,824, which still fits in int.
        final int G = M * 1024;
        // Always two decimals: 1536 bytes gives "1.50KB" and 500 gives "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero and negative sizes both print "0B".
        if (size <= 0) {
            resultSize = "0B";
        } else if (size < K) {
            resultSize = df.format((double) size) + "B";
        } else if (size < M) {
            resultSize = df.format(size / (double) K) + "KB";
        } else if (size < G) {
            resultSize = df.format(size / (double) M) + "MB";
        } else {
            resultSize = df.format(size / (double) G) + "GB";
        }
        return resultSize;
    }

}

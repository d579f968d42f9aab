/*
 * Static helpers that shrink camera bitmaps to configured limits, trim them to even dimensions,
 * and save them as JPEG files in a per-app external folder. The size and compression limits come
 * from the SelectionSpec singleton. compressToBitmap first scales the image to fit scaleWidth by
 * scaleHeight, then re-encodes it until the JPEG is within picSize KB or compressMaxCount tries
 * are spent. saveBitmapToLocal resolves the folder once through initPath and caches it in the
 * shared static storagePath. Unless morePic is set, it also clears older files there on a
 * background thread while keeping the newly named file.
 */
package hik.common.ebg.fcphone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.internal.entity.SelectionSpec;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件处理类
 *
 */

public class FileUtil {
    public static String TAG = "FileUtil";
    /**
     * Subfolder under the external files directory; it only affects the path while storagePath is
     * still empty.
     */
    public static String DST_FOLDER_NAME = "face";
    /**
     * Cached absolute folder path, empty until initPath first runs; the background cleanup in
     * deleteFaceFile also reads it.
     */
    public static String storagePath = "";

    /**
     * 压缩图像, 根据质量压缩图像<br/>
     * note: {@link FileUtil#compressToBitmap(Bitmap)}
     *
     * @param image bitmap
     * @return Bitmap
     */
    public static Bitmap compressImageToBitmapByQuality(Bitmap image) {
        LogUtils.d(TAG, "compressImageToBitmapByQuality: image=" + image + ", " + image.getWidth() + "x" + image.getHeight());
        Bitmap result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts from a quality-100 encode, so the first check measures the largest output.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        LogUtils.d(TAG, "compressImageToBitmapByQuality: compress start, size(KB)=" + baos.toByteArray().length / 1024);
        int compressCount = 0;

        // Pre-increment makes the loop run at most compressMaxCount times. If no size check
        // passes, compressCount ends at compressMaxCount + 1, which the check after the loop uses
        // to detect that the limit was never met. Example: with compressMaxCount 3 and every
        // encode too large, the count goes 1, 2, 3, then 4.
        while (++compressCount <= SelectionSpec.getInstance().compressMaxCount) {
            // Sizes are compared in whole KB by integer division, so 1535 bytes counts as 1 KB
            // against picSize.
            if (baos.toByteArray().length / 1024 <= SelectionSpec.getInstance().picSize) {
                break;
            }
            // reset makes the next encode replace the previous bytes instead of appending to them.
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        }
        LogUtils.d(TAG, "compressImageToBitmapByQuality: end, count=" + compressCount + ", size(KB)=" + baos.toByteArray().length / 1024);
        // Null is returned only when the limit was never met and compressForce is set; otherwise
        // the last encoding is decoded even if it is still larger than picSize.
        if (compressCount > SelectionSpec.getInstance().compressMaxCount && SelectionSpec.getInstance().compressForce) {
            LogUtils.e(TAG, "compressImageToBitmapByQuality: error: size(KB) require <=" + SelectionSpec.getInstance().picSize);
            result = null;
        } else {
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            result = BitmapFactory.decodeStream(isBm, null, null);
        }
        return result;
    }

    /**
     * 压缩图像成jpg字节数组<br/>
     * note: {@link FileUtil#compressToBitmapByScale(Bitmap)}
     *
     * @param image bitmap
     * @return byte[]
     */
    public static byte[] compressImageToByte(Bitmap image) {
        // Delegates unchanged to the quality-based path; no scaling is applied here.
        return compressImageToByteByQuality(image);
    }

    /**
     * 压缩图像成jpg字节数组, 根据质量压缩图像<br/>
     * note: {@link FileUtil#compressImageToByteByQuality(Bitmap)}
     *
     * @param image bitmap
     * @return byte[]
     */
    public static byte[] compressImageToByteByQuality(Bitmap image) {
        LogUtils.d(TAG, "compressImageToByteByQuality: image=" + image + ", " + image.getWidth() + "x" + image.getHeight());
        byte[] result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        LogUtils.d(TAG, "compressImageToByteByQuality: compress start, baos.length(KB)=" + baos.toByteArray().length / 1024);
        int compressCount = 0;

        // Same bounded loop as in compressImageToBitmapByQuality, but the JPEG bytes are returned
        // directly instead of being decoded back into a Bitmap.
        while (++compressCount <= SelectionSpec.getInstance().compressMaxCount) {
            if (baos.toByteArray().length / 1024 <= SelectionSpec.getInstance().picSize) {
                break;
            }
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        }
        LogUtils.d(TAG, "compressImageToByteByQuality: end, count=" + compressCount + ", baos.length(KB)=" + baos.toByteArray().length / 1024);
        if (compressCount > SelectionSpec.getInstance().compressMaxCount && SelectionSpec.getInstance().compressForce) {
            LogUtils.e(TAG, "compressImageToByteByQuality: error: size(KB) require <=" + SelectionSpec.getInstance().picSize);
            result = null;
        } else {
            result = baos.toByteArray();
        }
        return result;
    }

    /**
     * 图像先缩放，然后再根据质量压缩<br/>
     *
     * @param image bitmap
     * @return Bitmap
     */
    public static Bitmap compressToBitmap(Bitmap image) {
        // Scaling runs first, so the quality loop works on the resized bitmap; a null from the
        // quality step goes straight back to the caller.
        return compressImageToBitmapByQuality(compressToBitmapByScale(image));
    }

    /**
     * 压缩图像, 根据缩放比例缩放图像<br/>
     * note: {@link FileUtil#compressToBitmap(Bitmap)}
     *
     * @param image bitmap
     * @return Bitmap
     */
    public static Bitmap compressToBitmapByScale(Bitmap image) {
        LogUtils.d(TAG, "compressToBitmapByScale: image=" + image + ", " + image.getWidth() + "x" + image.getHeight());
        Bitmap result;
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        float scaleWidth = SelectionSpec.getInstance().scaleWidth;
        float scaleHeight = SelectionSpec.getInstance().scaleHeight;
        // Compares how far each side exceeds its target and scales by the tighter one, so the
        // result fits inside scaleWidth by scaleHeight with the aspect ratio kept. Example:
        // 2000x1000 into 1000x1000 gives ratios 2.0 and 1.0, so the factor is 0.5 and the result
        // is 1000x500. A smaller image gets a factor above 1 and is enlarged.
        if ((float) imageWidth / scaleWidth > (float) imageHeight / scaleHeight) {
            result = scale(image, scaleWidth / (float) imageWidth);
        } else {
            result = scale(image, scaleHeight / (float) imageHeight);
        }
        return result;
    }

    /**
     * 删除文件夹
     *
     * @param dir File
     * @return boolean
     */
    public static boolean deleteDir(File dir) {
        // Null gives false, a missing path counts as already deleted, and a plain file is refused.
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be read; in that case the folder itself is
        // simply deleted.
        if (files == null || files.length == 0) {
            return dir.delete();
        }
        // Depth-first: children go before the parent, and the first failure stops the walk,
        // leaving the rest of the tree in place.
        for (File f : files) {
            if (f.isFile()) {
                if (!f.delete()) {
                    return false;
                }
            } else if (f.isDirectory()) {
                if (!deleteDir(f)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 删除临时存储的 path 路径下的文件, 除 imageName 外
     *
     * @param imageName String
     */
    public static void deleteFaceFile(final String imageName) {
        // With morePic set, older captures are kept and nothing is deleted.
        if (!SelectionSpec.getInstance().morePic) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // storagePath is read when the task runs, not when it is queued, so initPath
                    // must have set it beforehand.
                    File file = new File(storagePath);
                    if (!file.exists()) {
                        return;
                    }
                    File[] files = file.listFiles();
                    if (null != files) {
                        for (int i = files.length - 1; i >= 0; i--) {
                            File f = files[i];
                            // Subfolders are removed whole; only top-level files named imageName
                            // survive. The result of each delete is ignored.
                            if (f.isDirectory()) {
                                deleteDir(f);
                            } else if (!imageName.equals(f.getName())) {
                                deleteFile(f.getAbsolutePath());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 删除文件
     *
     * @param path String
     * @return boolean
     */
    public static boolean deleteFile(String path) {
        boolean flag;
        File file = new File(path);
        // Returns false both when the file is missing and when deletion fails.
        if (file.exists()) {
            flag = file.delete();
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * initPath
     *
     * @param context Context
     * @return String
     */
    public static String initPath(Context context) {
        // The path is computed once; later calls return the cached value even if DST_FOLDER_NAME
        // has changed since.
        if (TextUtils.isEmpty(storagePath)) {
            storagePath = context.getExternalFilesDir(null).toString();

            if (!storagePath.endsWith("/")) {
                storagePath += "/";
            }

            // The result has no trailing separator, so callers add one before a file name.
            storagePath += DST_FOLDER_NAME;

            File file = new File(storagePath);

            if (!file.exists()) {
                // mkdirs creates any missing parent folders along with the target folder.
                file.mkdirs();
            }
        }
        return storagePath;
    }

    /**
     * saveBitmapToLocal
     *
     * @param context    Context
     * @param folderName String
     * @param bm         Bitmap
     * @return String
     */
    public static String saveBitmapToLocal(Context context, String folderName, Bitmap bm) {
        // Overrides the shared folder name, which only matters if initPath has not yet set
        // storagePath.
        if (!TextUtils.isEmpty(folderName)) DST_FOLDER_NAME = folderName;
        // 首先保存图片
        String dirPath = initPath(context);
        // The file name is the current time in milliseconds with a .jpg suffix, placed under
        // dirPath.
        String saveName = System.currentTimeMillis() + ".jpg";
        String path = dirPath + File.separator + saveName;

        // Cleanup is queued before the write and excludes the new name, so the file being written
        // is kept even if the background task reaches the folder first.
        deleteFaceFile(saveName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(path));
            // The bitmap is written as is at quality 90, without the size-limiting loop used by
            // the compress methods.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            return path;
        } catch (IOException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
            // An empty string tells the caller the save failed; the stream is still closed in
            // finally.
            return "";
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * 等比例缩放
     *
     * @param bitmap bitmap
     * @param scale  缩放的比例
     * @return bitmap
     */
    public static Bitmap scale(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The new bitmap's size is the source size times scale; filter true smooths the
        // resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 将位图裁剪为偶数
     *
     * @param bitmap bitmap
     * @return bitmap
     */
    public static Bitmap toEvent(Bitmap bitmap) {
        try {
            // Halving then doubling with integer division drops one pixel from any odd side, so
            // 641x481 becomes 640x480; even sizes stay the same.
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() / 2 * 2, bitmap.getHeight() / 2 * 2);
            // The input is recycled on success, so callers must use only the returned bitmap;
            // createBitmap may return the input itself, which is then kept. On failure, the
            // unchanged input is returned without being recycled.
            if (result != bitmap) bitmap.recycle();
            return result;
        } catch (Exception e) {
            // The exception is not logged; the caller just gets the input back.
            e.fillInStackTrace();
            return bitmap;
        }
    }

}

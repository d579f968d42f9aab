/*
 * Holds file helpers: recursive directory deletion, a free-space check on external storage,
 * extraction of a zip from assets, extension stripping, and timestamped recording names under
 * DCIM. getNewSaveFileName and getLastSaveFileName share the static lastSaveFileName, so the
 * latter returns the most recently produced name, or an empty string before any.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    public static final String SD_DCIM_DIR = CommonConstants.SD_DIR + File.separator + "DCIM" + File.separator
            + "Fsmeeting";
    public static String lastSaveFileName = "";

    /**
     * Creating an instance throws at run time, so every member is used statically.
     */
    public FileUtils() {
        throw new UnsupportedOperationException("不支持该操作");
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     */
    public static boolean deleteDir(File dir) {
        //先递归删除目录下的内容
        if (dir.exists() && dir.isDirectory()) {
            // Children are deleted depth-first before the directory itself, and the first failure
            // returns false at once, leaving the remaining entries in place. A plain file skips
            // the loop and is deleted directly, and a missing path returns false.
            String[] fileList = dir.list();
            for (int i = 0; i < fileList.length; i++) {
                File file = new File(dir, fileList[i]);
                boolean success = deleteDir(file);
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 检查SD卡的剩余空间是否在阈值以上
     */
    public static boolean checkFreeSpace() {
        // The threshold 150 * 1024 * 1024 is 157,286,400 bytes, which fits in an int; free space
        // of exactly that amount counts as too little.
        long freeSpace = getSDFreeSpace();
        // 以150M为阈值
        return freeSpace > 150 * 1024 * 1024;
    }


    /**
     * 获取SD卡剩余空间
     *
     * @return SD卡剩余空间，单位为字节
     */
    public static long getSDFreeSpace() {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs sfStats = new StatFs(sdPath);
        long blockSize = sfStats.getBlockSizeLong();
        // Counts only the blocks available to the app, multiplied as longs, so large volumes do
        // not overflow.
        long availableBlocks = sfStats.getAvailableBlocksLong();
        // SD上可用的空间
        return availableBlocks * blockSize;
    }

    /**
     * 解压Assets包中的Zip包
     *
     * @param context    context文件操作上下文
     * @param assetName  assetName Assets包中的Zip包名称
     * @param outputPath outputPath 需要解压到的文件路径
     * @param isReWrite  isReWrite 当发现有同名文件时是否重写
     */
    public static void unZip(Context context, String assetName, String outputPath, boolean isReWrite) {
        ZipInputStream inZip = null;
        InputStream input = null;
        try {
            File file = new File(outputPath);
            if (!file.exists()) {
                // 递归创建目录
                file.mkdirs();
            }

            input = context.getAssets().open(assetName);
            inZip = new ZipInputStream(input);
            ZipEntry zipEntry;
            String szName;
            zipEntry = inZip.getNextEntry();
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            while (zipEntry != null) {
                // 获取文件名
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {

                    // A directory entry creates only its last level with mkdir; its parents come
                    // from earlier entries or from the parent creation in the file branch.
                    File folder = new File(outputPath + File.separator + szName);
                    // 不重写且已存在时不再创建
                    if (isReWrite || !folder.exists()) {
                        folder.mkdir();
                    }

                } else {

                    // The parent directory is created here when missing, so an entry without an
                    // earlier directory entry is still written.
                    File file1 = new File(outputPath + File.separator + szName);
                    // 不重写且已存在时跳过该文件
                    if (isReWrite || !file1.exists()) {
                        // With isReWrite, an existing file is overwritten, because
                        // FileOutputStream truncates it. Without it, the existing file is left
                        // untouched, and getNextEntry skips that entry's bytes.
                        File parent = file1.getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs();
                        }
                        file1.createNewFile();
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(file1);
                            int len;
                            // read returns -1 at the end of the current entry, not of the archive,
                            // so this loop copies exactly one entry. A copy failure is logged and
                            // extraction continues with the next entry, while any other exception
                            // ends the whole run and keeps the files already written.
                            while ((len = inZip.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }
                        } catch (IOException e) {
                            Logger.warn("FileUtils", e);
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    Logger.warn("FileUtils", e);
                                }
                            }
                        }
                    }

                }
                zipEntry = inZip.getNextEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据文件名称或相对路径获得不带后缀的文件名称
     */
    public static String getFileNameNoFormat(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // A name without a dot returns null rather than itself. Otherwise everything before the
        // last dot is kept, so "a/b.c.txt" gives "a/b.c".
        int point = filePath.lastIndexOf(".");
        if (point < 0) {
            return null;
        }
        return filePath.substring(0, point);
    }

    public static String getLastSaveFileName() {
        return lastSaveFileName;
    }

    public static String getNewSaveFileName() {
        // Names have one-second resolution, so two calls within the same second produce the same
        // path.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = format.format(new Date());
        lastSaveFileName = SD_DCIM_DIR + File.separator + date + ".mp4";
        return lastSaveFileName;
    }
}

/*
 * Loads one image for ImageLoader on a pool thread, scaled to the target view's size. It decodes a
 * copy in the temp folder on external storage if one exists, else the path as a local file, else
 * downloads the path into that cache file and decodes it. The bitmap is then cached, a LoadResult
 * is posted to the UI handler and a pool permit is released.
 */
package com.ixronix.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

class LoadImageTask implements Runnable {
    final ImageLoader imageLoader;
    final ImageView imageView;
    final String path;

    LoadImageTask(ImageLoader imageLoader, ImageView imageView, String path) {
        this.imageLoader = imageLoader;
        this.imageView = imageView;
        this.path = path;

    }

    @Override
    public void run() {
        Bitmap bm = null;
        /**
         * 加载图片不能超过ImageView的宽高，如果超过了就进行压缩
         */
        ImageSize size = imageLoader.calculateImageSize(imageView);
        int width = size.width, height = size.height;
        /*
        * 先查找本地缓存目录，再查找本地路径，
        * 都不存在则下载到缓存目录，然后从本地加载
         */
        Log.v("imgLoader path--->", path);
        // The local cache file is named after a hash of the whole path plus its last segment,
        // so two URLs ending in the same name get separate files.
        String[] paths = path.split("/");
        // A path whose hashCode is 255 and whose last segment is b.jpg gives "ff_b.jpg"; a
        // negative hash yields eight hex digits, so -1 becomes "ffffffff".
        String saveName = Integer.toHexString(path.hashCode()) + "_" + paths[paths.length - 1];

        File saveFile = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.temp", saveName);
        if (saveFile.exists()) {
            bm = imageLoader.decodeSampledBitmap(Environment.getExternalStorageDirectory()+"/jiaoyuting/.temp/"+saveName, width, height);

            Log.v("imgLoader file--->", Environment.getExternalStorageDirectory() + "/jiaoyuting/.temp/" + saveName);
        } else {
            // The path is tried as a local file only when no cached copy exists; a URL string is
            // not an existing file, so it goes on to the download.
            if (new File(path).exists()) {
                bm = imageLoader.decodeSampledBitmap(path, width, height);
            } else {
                // A failed download or decode, including running out of memory, is only logged and
                // leaves bm null.
                try {
                    ImageUtils.downloadFile(path, saveFile);
                    bm = imageLoader.decodeSampledBitmap(Environment.getExternalStorageDirectory()+"/jiaoyuting/.temp/"+saveName, width, height);
                } catch (Exception e) {
                    e.printStackTrace();

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();

                }
            }
        }
        // 将图片加入到缓存中
        imageLoader.addBitmapToCache(path, bm);

        LoadResult holder = new LoadResult(imageLoader);
        // The bitmap is read back from the cache rather than taken from bm, so an entry already
        // stored for this path is the one shown.
        holder.bitmap = imageLoader.getBitmapFromCache(path);
        Log.v("holder.bitmap-->",(holder.bitmap != null) ?  "is not null":"is null");
        holder.imageView = imageView;
        holder.path = path;

        Message msg = Message.obtain();
        msg.obj = holder;
        // Returning the permit after posting lets TaskHandler hand out another task; a permit
        // comes back only when run reaches this point.
        imageLoader.uiHandler.sendMessage(msg);
     /*
     * 解除一个信号量
     */
        imageLoader.poolSemaphore.release();

    }
}

// Stand-in for the image loader bundled with RongCloud IMKit: its disk cache, a folder under the
// app's cache where a downloaded image is kept under a name made from its URL. Nothing is
// downloaded here (no network), so the cache holds what was put into that folder.
package io.rong.imageloader.core;

import android.content.Context;

import java.io.File;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final DiskCache diskCache = new DiskCache();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        diskCache.directory = new File(context.getCacheDir(), "rong_image");
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public static class DiskCache {
        File directory;

        /** The cached file for this image URL, or null when it is not in the cache. */
        public File get(String imageUri) {
            if (directory == null || imageUri == null) {
                return null;
            }
            File file = new File(directory, String.valueOf(imageUri.hashCode()));
            return file.isFile() ? file : null;
        }
    }
}

/*
 * Carries a bitmap, its target view and the requested path from a load to UiHandler inside a
 * Message.
 */
package com.ixronix.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadResult {
    final ImageLoader imageLoader;
    Bitmap bitmap;
    ImageView imageView;
    String path;

    LoadResult(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}

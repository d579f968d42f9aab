/*
 * Applies loaded bitmaps on the thread that created this handler. A result is shown only if its
 * bitmap is not null and the view's tag still equals the result's path, so a view since given
 * another path keeps the newer image.
 */
package com.ixronix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UiHandler extends Handler{
    final ImageLoader imageLoader;

    UiHandler(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadResult holder = (LoadResult) msg.obj;
        ImageView iView = holder.imageView;
        Bitmap bm = holder.bitmap;
        String imgPath = holder.path;

         /*
         * 将Bitmap对象显示到ImageView
         */
        if (iView.getTag().toString().equals(imgPath) && bm != null) {

            iView.setImageBitmap(bm);
        }
    }
}

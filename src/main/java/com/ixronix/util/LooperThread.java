/*
 * Background thread running the Looper for ImageLoader's dispatcher: it creates poolHandler on
 * itself while holding threadReady, releases the permit, then loops to serve task messages.
 */
package com.ixronix.util;

import android.os.Looper;

/*保证加载图片的有序进行*/
class LooperThread extends Thread{
    final ImageLoader imageLoader;

    LooperThread(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void run() {

        try {
            imageLoader.threadReady.acquire();
        } catch (InterruptedException e) {
        }
        Looper.prepare();
        imageLoader.poolHandler = new TaskHandler(this);
        imageLoader.threadReady.release();
        Looper.loop();

    }
}

/*
 * Dispatcher on LooperThread: each message moves one task from ImageLoader's queue to its pool,
 * then takes a semaphore permit, blocking the looper until a running task returns one.
 */
package com.ixronix.util;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler{
    final LooperThread looperThread;

    TaskHandler(LooperThread looperThread) {
        this.looperThread = looperThread;
    }

    @Override
    public void handleMessage(Message msg) {
        looperThread.imageLoader.threadPool.execute(looperThread.imageLoader.takeTask());
        /*获取一个信号量*/
        try {
            looperThread.imageLoader.poolSemaphore.acquire();
        } catch (InterruptedException e) {
        }
    }
}

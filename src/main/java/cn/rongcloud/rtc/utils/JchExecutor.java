package cn.rongcloud.rtc.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * Runs tasks on one HandlerThread. Tasks are dropped before start and after quit.
 */
public class JchExecutor implements Executor {

    public static final String TAG = JchExecutor.class.getSimpleName();
    public HandlerThread mThread ;
    public Handler mHandler ;
    public boolean shutdown; //true until started and again after quitting; tasks are dropped then

    public JchExecutor(String name){
        mThread = new HandlerThread(name);
        shutdown = true;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        if (shutdown) {
            return;
        }
        long curId = Thread.currentThread().getId() ;

        // Already on the handler thread, the task runs inline instead of being queued behind
        // itself.
        if(curId != mThread.getId()) {
            mHandler.post(command);
        }else {
            command.run();
        }
    }

    public boolean isShutdown() {
        return shutdown;
    }

    public synchronized void quitSafely(){
        if(mThread != null){
            // Unlike quit, lets messages that are already due run first.
            mThread.quitSafely();
            mThread = null;
            shutdown = true;
            mHandler = null;
        }
    }

    public synchronized void quit(){
        if(mThread != null){
            mThread.quit();
            shutdown = true;
            mThread = null ;
            mHandler = null;
        }
    }

    public synchronized void start(){
        // After quit, mThread is null, so the executor cannot be started again.
        if(mThread != null){
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
            shutdown = false;
        }
    }

}

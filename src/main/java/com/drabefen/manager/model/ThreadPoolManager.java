/*
 * Runs background work on two lazily built ThreadPoolExecutors owned by one shared manager:
 * execute feeds a fixed four-thread pool, and executeOnCoreExecutor feeds a pool sized from the
 * processor count. Each pool and its queue are created on first submission. destroy shuts both
 * down and nulls them, so the next submission builds a fresh pool. BackgroundThreadFactory names,
 * prioritises and equips every worker thread.
 */
package com.drabefen.manager.model;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 线程池管理器
 */
public class ThreadPoolManager {
    public static ThreadPoolManager mThreadPoolManager;

    public ThreadPoolExecutor coreExecutor;

    public BlockingQueue<Runnable> coreTaskQueue;
    public List<Future> coreRunningTaskList;

    public ThreadPoolExecutor nonCoreExecutor;
    public BlockingQueue<Runnable> nonCoreTaskQueue;
    public List<Future> nonCoreRunningTaskList;

    /**
     * 获取线程池管理器单例
     */
    public static ThreadPoolManager getInstance() {
        // Loading ThreadPoolHolder on the first call runs its static initializer once, under the
        // JVM's class-initialization lock, so every caller receives the same instance.
        return ThreadPoolHolder.INSTANCE;
    }

    private ThreadPoolManager() {

    }

    /**
     * shutdownNow interrupts running workers and drains unstarted tasks from the queue. Nulling
     * the executor afterwards makes a later submission fall into the lazy branch and create a new
     * pool.
     */
    public void destroy() {
        if (coreExecutor != null) {
            coreExecutor.shutdownNow();
            coreTaskQueue.clear();
            coreTaskQueue = null;
            coreExecutor = null;
        }

        if (nonCoreExecutor != null) {
            nonCoreExecutor.shutdownNow();
            nonCoreTaskQueue.clear();
            nonCoreTaskQueue = null;
            nonCoreExecutor = null;
        }
    }

    /**
     * 线程池放一个任务
     */
    public void execute(Runnable runnable) {
        if (nonCoreExecutor == null) {
            nonCoreTaskQueue = new LinkedBlockingQueue<>();
            // Core size equals the maximum of 4, so up to four worker threads run even though
            // the unbounded queue never rejects a task and so never triggers extra threads.
            nonCoreExecutor = new ThreadPoolExecutor(4, 4, 0,
                TimeUnit.SECONDS, nonCoreTaskQueue,
                new BackgroundThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
        }

        nonCoreExecutor.execute(runnable);
    }

    /**
     * 核心线程池放一个任务
     */
    public void executeOnCoreExecutor(Runnable runnable) {
        if (coreExecutor == null) {
            // With 8 processors this gives 8 core threads and a maximum of 16. The unbounded
            // LinkedBlockingQueue never reports full, so extra tasks wait in the queue and the
            // pool stays at 8 threads.
            int count = Runtime.getRuntime().availableProcessors();
            coreTaskQueue = new LinkedBlockingQueue<>();
            coreExecutor = new ThreadPoolExecutor(count, count * 2, 0,
                TimeUnit.SECONDS, coreTaskQueue,
                new BackgroundThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
        }
        coreExecutor.execute(runnable);
    }

    public void remove(Runnable runnable) {
        if (nonCoreExecutor != null) {
            // ThreadPoolExecutor.remove only drops a task still waiting in the queue, and its
            // result is ignored. It finds the task because execute queues the very Runnable passed
            // in.
            nonCoreExecutor.remove(runnable);
        }
    }

    public void removeFromCoreExecutor(Runnable runnable) {
        if (coreExecutor != null) {
            coreExecutor.remove(runnable);
        }
    }

    /**
     * ThreadFactory是interface，只有newThread这一个虚函数，
     * 作用是创建一个新的线程
     */
    public static class BackgroundThreadFactory implements ThreadFactory {

        /**
         * Each factory has its own counter, so both pools name their threads starting from
         * HstPoolThread-1.
         */
        public int counter = 0;

        public Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.getMessage();
                t.getName();
            }
        };

        private BackgroundThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            counter++;
            thread.setName("HstPoolThread-" + counter);
            thread.setPriority(Thread.MAX_PRIORITY);
            // Any exception escaping a task ends in this handler, which reads the message and
            // thread name without using them.
            thread.setUncaughtExceptionHandler(handler);
            return thread;
        }
    }

    public static class ThreadPoolHolder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
}

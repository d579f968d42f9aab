package com.drabefen.common.util;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用启动时的并行初始化。初始化任务（如加载底层库）用 addInitTask 提交；
 * addTaskByDependInit 提交的任务等所有初始化任务完成后再执行；addTask 提交的任务直接并行执行。
 */
public class LauncherAppThreadPoolExecutor {

    public static final String TAG = "LauncherAppThreadPool";

    public static final LauncherAppThreadPoolExecutor instance = new LauncherAppThreadPoolExecutor();

    public final List<Future<?>> initTasks = new CopyOnWriteArrayList<>();

    public final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "launcher-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    public static LauncherAppThreadPoolExecutor getInstance() {
        return instance;
    }

    public LauncherAppThreadPoolExecutor addInitTask(FutureTask<?> task) {
        initTasks.add(task);
        executor.execute(task);
        return this;
    }

    public LauncherAppThreadPoolExecutor addTask(Runnable task) {
        executor.execute(task);
        return this;
    }

    /**
     * 等已提交的初始化任务全部完成后执行
     */
    public LauncherAppThreadPoolExecutor addTaskByDependInit(Runnable task) {
        executor.execute(() -> {
            waitInitTasks();
            task.run();
        });
        return this;
    }

    public boolean isInitTaskFinished() {
        for (Future<?> future : initTasks) {
            if (!future.isDone()) {
                return false;
            }
        }
        return true;
    }

    private void waitInitTasks() {
        for (Future<?> future : initTasks) {
            try {
                future.get();
            } catch (Exception e) {
                Log.e(TAG, "init task failed", e);
            }
        }
    }
}

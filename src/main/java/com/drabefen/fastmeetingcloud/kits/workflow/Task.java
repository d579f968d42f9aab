package com.drabefen.fastmeetingcloud.kits.workflow;

/**
 * 工作流中的一个任务。任务体通过 progress、complete、fail 报告进度和结果，
 * 结果交给启动时传入的监听者；async 为 true 时任务体在新线程中执行。
 */
public class Task {

    /**
     * 任务体
     */
    public interface Action {
        void run(Task task);
    }

    public final String name;

    public final boolean async;

    public final Action action;

    public volatile int state = TaskState.NEW;

    public OnProcedureListener listener;

    public Task(String name, boolean async, Action action) {
        this.name = name;
        this.async = async;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public boolean isCanceled() {
        return state == TaskState.CANCELED;
    }

    /**
     * 执行任务体，已取消的任务不再执行
     */
    public void start(OnProcedureListener listener) {
        this.listener = listener;
        if (isCanceled()) {
            return;
        }
        state = TaskState.RUNNING;
        if (async) {
            new Thread(() -> action.run(this), "task-" + name).start();
        } else {
            action.run(this);
        }
    }

    public void progress(int progress, String message) {
        if (listener != null) {
            listener.onProgress(this, progress, message);
        }
    }

    public void complete() {
        if (isCanceled()) {
            return;
        }
        state = TaskState.SUCCESS;
        if (listener != null) {
            listener.onBlockCompleted(this);
        }
    }

    public void fail() {
        if (isCanceled()) {
            return;
        }
        state = TaskState.FAILED;
        if (listener != null) {
            listener.onBlockFailed(this);
        }
    }

    public void cancel() {
        state = TaskState.CANCELED;
    }
}

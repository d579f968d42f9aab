package com.drabefen.fastmeetingcloud.kits.workflow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一组有依赖关系的任务：依赖的任务都成功后才执行某个任务，
 * 全部成功回调 onCompleted，任一任务失败即取消其余任务并回调 onFailed
 */
public class Procedure {

    /**
     * 任务及其依赖的任务，按加入顺序
     */
    public final Map<Task, Task[]> tasks = new LinkedHashMap<>();

    public OnProcedureListener listener;

    public boolean finished;

    public Procedure addTask(Task task) {
        return addTask(null, task);
    }

    /**
     * @param dependencies 先于 task 完成的任务，可为空
     */
    public Procedure addTask(Task[] dependencies, Task task) {
        tasks.put(task, dependencies == null ? new Task[0] : dependencies);
        return this;
    }

    public void start(OnProcedureListener listener) {
        this.listener = listener;
        finished = false;
        for (Task task : tasks.keySet()) {
            task.state = TaskState.WAITING;
        }
        if (tasks.isEmpty()) {
            finish(null);
            return;
        }
        startReadyTasks();
    }

    /**
     * 取消尚未结束的任务
     */
    public void cancel(int code, String message) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            cancelUnfinished();
        }
        listener.onCancel(code, message);
    }

    private void startReadyTasks() {
        List<Task> ready = new ArrayList<>();
        synchronized (this) {
            if (finished) {
                return;
            }
            for (Map.Entry<Task, Task[]> entry : tasks.entrySet()) {
                Task task = entry.getKey();
                if (task.getState() == TaskState.WAITING && isDone(entry.getValue())) {
                    task.state = TaskState.NEW;
                    ready.add(task);
                }
            }
        }
        for (Task task : ready) {
            task.start(blockListener);
        }
    }

    private boolean isDone(Task[] dependencies) {
        for (Task dependency : dependencies) {
            if (dependency.getState() != TaskState.SUCCESS) {
                return false;
            }
        }
        return true;
    }

    private void cancelUnfinished() {
        for (Task task : tasks.keySet()) {
            int state = task.getState();
            if (state != TaskState.SUCCESS && state != TaskState.FAILED) {
                task.cancel();
            }
        }
    }

    /**
     * @param failedTask 失败的任务，全部成功时为 null
     */
    private void finish(Task failedTask) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            if (failedTask != null) {
                cancelUnfinished();
            }
        }
        if (failedTask == null) {
            listener.onCompleted();
        } else {
            listener.onFailed(failedTask);
        }
    }

    private boolean allSucceeded() {
        for (Task task : tasks.keySet()) {
            if (task.getState() != TaskState.SUCCESS) {
                return false;
            }
        }
        return true;
    }

    /**
     * 接收各任务的进度与结果
     */
    public final OnProcedureListener blockListener = new OnProcedureListener() {
        @Override
        public void onProgress(Task task, int progress, String message) {
            listener.onProgress(task, progress, message);
        }

        @Override
        public void onBlockCompleted(Task task) {
            listener.onBlockCompleted(task);
            boolean done;
            synchronized (Procedure.this) {
                done = allSucceeded();
            }
            if (done) {
                finish(null);
            } else {
                startReadyTasks();
            }
        }

        @Override
        public void onBlockFailed(Task task) {
            listener.onBlockFailed(task);
            finish(task);
        }

        @Override
        public void onCancel(int code, String message) {
            cancel(code, message);
        }

        @Override
        public void onFailed(Task failedTask) {
            finish(failedTask);
        }

        @Override
        public void onCompleted() {
        }
    };
}

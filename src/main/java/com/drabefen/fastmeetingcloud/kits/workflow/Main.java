/*
 * Sample driver for the workflow kit. Five static tasks each sleep 100 ms between progress reports
 * and reach 100 before calling complete. procedure builds one Procedure in which later tasks are
 * added with arrays naming earlier ones. workflow splits the tasks across three procedures in a
 * WorkFlow. Both attach a listener that only logs each callback, and main runs the workflow
 * version.
 */
package com.drabefen.fastmeetingcloud.kits.workflow;

public class Main {

    /**
     * Only taskA checks for cancellation, and when canceled it returns without any progress or
     * complete call.
     */
    public static Task taskA = new Task("taskA", false, task -> {
        if(task.isCanceled()) return;

        LogUtils.log("正在执行任务：taskA...");
        sleep(100);
        // Reports 10, then 40, then 100; the other tasks report 20 at their first step.
        task.progress(10, "");
        sleep(100);
        task.progress(40, "");
        sleep(100);
        task.progress(100, "");

        task.complete();
    });

    public static Task taskB = new Task("taskB", true, task -> {
        LogUtils.log("正在执行任务：taskB...");
        sleep(100);
        task.progress(20, "");
        sleep(100);
        task.progress(80, "");
        sleep(100);
        task.progress(100, "");

        task.complete();
    });

    public static Task taskC = new Task("taskC", true, task -> {
        LogUtils.log("正在执行任务：taskC...");
        sleep(100);
        task.progress(20, "");
        sleep(100);
        task.progress(80, "");
        sleep(100);
        task.progress(100, "");

        task.complete();
    });

    public static Task taskD = new Task("taskD", true, task -> {
        LogUtils.log("正在执行任务：taskD...");
        sleep(100);
        task.progress(20, "");
        sleep(100);
        task.progress(40, "");
        sleep(100);
        task.progress(100, "");

        task.complete();
    });

    public static Task taskE = new Task("taskE", true, task -> {
        LogUtils.log("正在执行任务：taskE...");
        sleep(100);
        task.progress(20, "");
        sleep(100);
        task.progress(40, "");
        sleep(100);
        task.progress(100, "");

        task.complete();
    });

    public static void main(String[] args) {
        workflow();
    }

    public static void procedure() {
        // taskA and taskB are added with null arrays; taskC is added with both of them, taskD with
        // taskB and taskE with taskC.
        new Procedure()
                .addTask(null, taskA)
                .addTask(null, taskB)
                .addTask(new Task[]{taskA, taskB}, taskC)
                .addTask(new Task[]{taskB}, taskD)
                .addTask(new Task[]{taskC}, taskE)
                .start(new OnProcedureListener() {

                    @Override
                    public void onBlockCompleted(Task task) {
                        LogUtils.log("任务完成：" + task.getName());
                    }

                    @Override
                    public void onBlockFailed(Task task) {
                        LogUtils.log("任务失败：" + task.getName());
                    }

                    @Override
                    public void onProgress(Task task, int progress, String message) {
                        LogUtils.log(task.getName() + " progress:" + progress);
                    }

                    @Override
                    public void onCancel(int code, String message) {
                        LogUtils.log("任务已取消：" + message);
                    }

                    @Override
                    public void onFailed(Task failedTask) {
                        // Logs the name of the task passed to onFailed, which the message calls
                        // the last task.
                        LogUtils.log("任务已失败，最后一个任务是" + failedTask.getName());
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.log("任务已完成");
                    }

                });
    }

    public static void workflow() {
        WorkFlow workFlow = new WorkFlow();
        // The first procedure holds taskA then taskB, each added without an array.
        workFlow.addProcedure(new Procedure().addTask(taskA).addTask(taskB));
        // taskC is added alone and again as the single array entry for taskD in the same
        // procedure.
        workFlow.addProcedure(new Procedure().addTask(taskC).addTask(new Task[] {taskC}, taskD));
        // The third procedure holds only taskE.
        workFlow.addProcedure(new Procedure().addTask(taskE));
        workFlow.start(new OnProcedureListener() {
            // Incremented on each onBlockCompleted call; it exists only inside this listener.
            public int count;

            @Override
            public void onProgress(Task task, int progress, String message) {
                LogUtils.log(task.getName() + " progress:" + progress);
            }

            @Override
            public void onBlockCompleted(Task task) {
                LogUtils.log("任务完成：" + task.getName());
                count++;
            }

            @Override
            public void onBlockFailed(Task task) {
                LogUtils.log("任务失败：" + task.getName());
            }

            @Override
            public void onCancel(int code, String message) {
                LogUtils.log("任务已取消：" + message);
            }

            @Override
            public void onFailed(Task failedTask) {
                LogUtils.log("任务已失败，最后一个任务是" + failedTask.getName());
            }

            @Override
            public void onCompleted() {
                LogUtils.log("任务已完成");
            }
        });
    }

    public static void sleep(long millis) {
        try {
            // Thread.sleep clears the interrupted flag when it throws, and the exception is only
            // logged, so the task carries on to its next step.
            Thread.sleep(millis);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
    }

}

/*
 * Runs a graph of named ProcessTask nodes and reports each outcome to one ProcessCallback. add
 * registers tasks, and link records each edge on both of its ends. start runs the built-in begin
 * task, and every completion then fans out through onComplete to that task's successors. Task
 * reports arrive through the TaskCallback methods, which look up the task's name in processTaskMap
 * before forwarding them.
 */
package com.drabefen.manager.Process;

import java.nio.charset.IllegalCharsetNameException;
import java.util.HashMap;
import java.util.Map;

public class ProcessController implements TaskCallback {

    public static final String BEGIN_TASK = "beginTask";

    public Map<String, ProcessTask> processTaskMap = new HashMap<>();

    public ProcessTask beginTask;

    public ProcessCallback processCallback = null;



    public ProcessController() {
        beginTask = new ProcessTask(false,false) {
            @Override
            public boolean task(Object... objects) {
                // The begin task is never passed to add, so its callback is wired here, before run
                // calls onComplete.
                taskCallback = ProcessController.this;
                return true;
            }
        };
        this.processTaskMap.put(BEGIN_TASK, beginTask);
    }



    public ProcessController add(String taskName, ProcessTask task) {
        // Rejecting this name keeps link(BEGIN_TASK, ...) pointing at the task that start runs.
        if (BEGIN_TASK.equals(taskName)) {
            throw new IllegalCharsetNameException(BEGIN_TASK);
        }
        task.taskCallback = this;
        processTaskMap.put(taskName, task);
        return this;
    }

    /**
     * Both names must already be registered, or a NullPointerException is thrown. Linking the same
     * pair twice stores the edge twice, so the successor is run twice.
     */
    public ProcessController link(String preTaskName, String nextTaskName) {
        ProcessTask preTask = processTaskMap.get(preTaskName);
        ProcessTask nextTask = processTaskMap.get(nextTaskName);
        if (preTask == null || nextTask == null) {
            throw null;
        }
        preTask.nextProcessTasks.add(nextTask);
        nextTask.preProcessTasks.add(preTask);
        return this;
    }

    public ProcessController addAndLink(String nextTaskName, ProcessTask task, String preTaskName) {
        add(nextTaskName, task);
        link(preTaskName, nextTaskName);
        return this;
    }


    @Override
    public void onComplete(ProcessTask processTask, String errMsg, Object... backParams) {
        callback(processTask,errMsg,backParams);
        if (processTask.mustSuccess && processTask.getState() == ProcessTask.FAIL) {
            return;
        }

        for (ProcessTask nextTask : processTask.nextProcessTasks) {
            nextTask.run(backParams);
        }
    }

    @Override
    public void onError(ProcessTask processTask, String errMsg) {
        callback(processTask,errMsg);
    }


    @Override
    public void onProgress(ProcessTask task, String desc, Object... backParams) {
        if (processCallback == null) {
            return;
        }

        String taskName = null;
        for (String name : processTaskMap.keySet()) {
            if (processTaskMap.get(name).equals(task)) {
                taskName = name;
                break;
            }
        }

        if (taskName == null) {
            return;
        }

        if (processCallback == null) {
            return;
        }
        processCallback.onProgress(taskName,task,desc,backParams);
    }

    public void start(ProcessCallback processCallback) {
        this.processCallback = processCallback;
        // The array is the begin task's argument, which it ignores. Its successors get an empty
        // array, because run calls onComplete without results.
        beginTask.run(new Object[1]);
    }


    private void callback(ProcessTask processTask, String msg, Object... result) {
        if (processCallback == null) {
            return;
        }

        String taskName = null;
        // The first name whose task equals this one wins, and tasks that are not in the map are
        // never reported.
        for (String name : processTaskMap.keySet()) {
            if (processTaskMap.get(name).equals(processTask)) {
                taskName = name;
                break;
            }
        }

        if (taskName == null) {
            return;
        }

        if (processCallback == null) {
            return;
        }

        // WAIT and DOING produce no report.
        if (processTask.getState() == ProcessTask.SUCCESS) {
            processCallback.onSuccess(taskName,processTask,msg,result);
        }
        if (processTask.getState() == ProcessTask.FAIL
            || processTask.getState() == ProcessTask.ERROR) {
            processCallback.onFail(taskName,processTask,msg);
        }
    }





    public interface ProcessCallback {
        void onSuccess(String taskTag,ProcessTask task, String desc, Object... result);
        void onFail(String taskTag,ProcessTask task, String desc);
        void onProgress(String taskTag,ProcessTask task, String progress, Object... backParams);
    }


}

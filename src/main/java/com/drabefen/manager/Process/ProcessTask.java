/*
 * Holds one node of the graph: its state, its predecessor and successor lists, and the callback it
 * reports to. run checks the predecessors and calls task. It then finishes at once, or, when
 * isInterrupt is set, stays DOING until complete is called later.
 */
package com.drabefen.manager.Process;

import java.util.ArrayList;

public abstract class ProcessTask {
    public int state = WAIT;

    public static final int WAIT = 1;
    public static final int DOING = 2;
    public static final int SUCCESS = 3;
    public static final int FAIL = 4;
    public static final int ERROR = 5;


    public boolean mustSuccess = true;//失败时不执行next
    /**
     * When true, task only starts the work, and the outcome must be delivered through complete.
     */
    public boolean isInterrupt = true;


    public ArrayList<ProcessTask> preProcessTasks = new ArrayList<>();
    public ArrayList<ProcessTask> nextProcessTasks = new ArrayList<>();


    public TaskCallback taskCallback = null;

    public ProcessTask() {
        this(true,true);
    }

    public ProcessTask(boolean mustSuccess, boolean isInterrupt) {
        this.mustSuccess = mustSuccess;
        this.isInterrupt = isInterrupt;
    }


    public abstract boolean task(Object... backParams);

    public void run(Object ... backParams) {
        for (ProcessTask preTask : preProcessTasks) {
            if (preTask.getState() != SUCCESS) {
                // Any predecessor that is not yet SUCCESS blocks the run, unless it is FAIL and
                // this task does not require success. So the last predecessor to complete is the
                // one that triggers the real run.
                if (preTask.getState() != FAIL || mustSuccess) {
                    return;
                }
            }
        }
        state = DOING;
        boolean taskSuccess = task(backParams);
        if (isInterrupt) {
            return;
        }
        if (taskSuccess) {
            state = SUCCESS;
        } else {
            state = FAIL;
        }
        taskCallback.onComplete(this,new String());
    }



    public void complete(boolean taskSuccess, String errMsg, Object ... objects) {
        if (!isInterrupt) {
            return;
        }
        if (state != DOING) {
            return;
        }
        if (taskSuccess) {
            state = SUCCESS;
        } else {
            state = FAIL;
        }
        taskCallback.onComplete(this,errMsg,objects);
    }

    /**
     * Sets ERROR from any state and reports without running successors. taskCallback must already
     * be set.
     */
    public void error(String errMsg) {
        this.state = ERROR;
        taskCallback.onError(this,errMsg);
    }


    public void progress(String desc, Object ... backParams) {
        if (state != DOING) {
            return;
        }
        if (taskCallback != null) {
            taskCallback.onProgress(this,desc,backParams);
        }
    }





    public int getState() {
        return state;
    }

    public TaskCallback getTaskCallback() {
        return taskCallback;
    }

}

/*
 * Lets a ProcessTask report completion, error and progress back to the controller that registered
 * it.
 */
package com.drabefen.manager.Process;

public interface TaskCallback {

    void onComplete(ProcessTask processTask, String message, Object... backParams);

    void onError(ProcessTask processTask, String errMsg);

    void onProgress(ProcessTask processTask, String desc, Object ... backParams);
}

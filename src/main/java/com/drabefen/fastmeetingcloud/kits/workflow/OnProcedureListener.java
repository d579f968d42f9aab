/*
 * Callbacks that report each task's progress, completion or failure, then the run's end as a
 * cancel, a failure or a completion.
 */
package com.drabefen.fastmeetingcloud.kits.workflow;

public interface OnProcedureListener {

    /**
     * The sample tasks report rising values that end at 100.
     */
    void onProgress(Task task, int progress, String message);

    /**
     * 每执行完一次任务回调
     */
    void onBlockCompleted(Task task);

    /**
     * 每执行失败一次回调
     */
    void onBlockFailed(Task task);

    /**
     * 任务取消回调
     *
     * @param message，取消任务的信息
     */
    void onCancel(int code, String message);

    /**
     * 任务执行失败回调
     */
    void onFailed(Task failedTask);

    /**
     * 任务执行完成回调
     */
    void onCompleted();


}

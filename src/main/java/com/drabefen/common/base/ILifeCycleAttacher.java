package com.drabefen.common.base;

public interface ILifeCycleAttacher
{
    /**
     * Registers for the broadcast named by a key from getLifeCycleTarget.
     */
    void bindLifeCycle(String lifeCycleTarget);

    /**
     * 将对象target的结束时间进行关联
     * bindLifeCycle中的对象（即任务Task）
     * 是Task建立时的生命周期，Task由谁
     * 创建，生命周期就从它开始
     * @param task 需要取消的任务
     * @param target 任务停止的生命周期
     */
    void bindLifeCycle(ILifeCycle task, int target);
}

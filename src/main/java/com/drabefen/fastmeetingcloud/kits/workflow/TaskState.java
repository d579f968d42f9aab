package com.drabefen.fastmeetingcloud.kits.workflow;

/**
 * Task lifecycle states as int constants, numbered 0 to 5.
 */
public @interface TaskState {
    // 新建
    int NEW = 0;
    // 等待执行
    int WAITING = 1;
    // 正在执行
    int RUNNING = 2;
    // 任务失败
    int FAILED = 3;
    // 任务成功
    int SUCCESS = 4;
    // 任务取消
    int CANCELED = 5;
}

package com.drabefen.fastmeetingcloud.kits.workflow;

import java.util.ArrayList;
import java.util.List;

/**
 * 按加入顺序依次执行的多个 Procedure：前一个完成后才开始下一个，
 * 全部完成回调 onCompleted，任一失败或取消即结束
 */
public class WorkFlow {

    public final List<Procedure> procedures = new ArrayList<>();

    public OnProcedureListener listener;

    public int current;

    public WorkFlow addProcedure(Procedure procedure) {
        procedures.add(procedure);
        return this;
    }

    public void start(OnProcedureListener listener) {
        this.listener = listener;
        current = 0;
        startNext();
    }

    private void startNext() {
        if (current >= procedures.size()) {
            listener.onCompleted();
            return;
        }
        procedures.get(current).start(procedureListener);
    }

    public final OnProcedureListener procedureListener = new OnProcedureListener() {
        @Override
        public void onProgress(Task task, int progress, String message) {
            listener.onProgress(task, progress, message);
        }

        @Override
        public void onBlockCompleted(Task task) {
            listener.onBlockCompleted(task);
        }

        @Override
        public void onBlockFailed(Task task) {
            listener.onBlockFailed(task);
        }

        @Override
        public void onCancel(int code, String message) {
            listener.onCancel(code, message);
        }

        @Override
        public void onFailed(Task failedTask) {
            listener.onFailed(failedTask);
        }

        @Override
        public void onCompleted() {
            current++;
            startNext();
        }
    };
}

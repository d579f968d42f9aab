package app.workflow.listener;

import com.drabefen.fastmeetingcloud.kits.workflow.OnProcedureListener;
import com.drabefen.fastmeetingcloud.kits.workflow.Task;

// OnProcedureListener 默认方法的空实现
public final class ProcedureListenerKt {
    /**
     * All four defaults are empty and forward nothing, so a listener can override only the
     * callbacks it needs.
     */
    public static void $default$onBlockCompleted(OnProcedureListener listener, Task task) {}

    public static void $default$onBlockFailed(OnProcedureListener listener, Task task) {}

    public static void $default$onCancel(OnProcedureListener listener, int state, String message) {}

    public static void $default$onProgress(OnProcedureListener listener, Task current, int progress,
            String message) {}
}

package app.nativeapi.listener;

import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

// StartupRoomConfStateNotify 默认方法的空实现
public final class StartupRoomConfStateNotifyKt {
    /**
     * All defaults are empty, so password prompts, update requests, component failures and session
     * failures go unanswered unless overridden.
     */
    public static void $default$inputRoomPassword(StartupRoomConfStateNotify notify, boolean needPwd) {}

    public static void $default$onActionResult(StartupRoomConfStateNotify notify, int errorCode) {}

    public static void $default$onComponentFail(StartupRoomConfStateNotify notify, int component, int error) {}

    public static void $default$onNeedUpdate(StartupRoomConfStateNotify notify, boolean needUpdate,
            String minappVersion, String[] downloadlinkList) {}

    public static void $default$onSessionClosed(StartupRoomConfStateNotify notify) {}

    public static void $default$onSessionCreateFailed(StartupRoomConfStateNotify notify) {}

    /**
     * By default, nStep progress reports are ignored.
     */
    public static void $default$onState(StartupRoomConfStateNotify notify, int nStep) {}

    public static void $default$onUserCancel(StartupRoomConfStateNotify notify) {}
}

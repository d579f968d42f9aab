package app.nativeapi.listener;

import com.drabefen.nativeapi.interfaces.NoneConfStateNotify;

// NoneConfStateNotify 默认方法的空实现
public final class NoneConfStateNotifyKt {
    /**
     * Both login-mode notifications are ignored unless the implementor overrides them.
     */
    public static void $default$didUseAcountLogin(NoneConfStateNotify notify) {}

    public static void $default$didUseRoomIDLogin(NoneConfStateNotify notify) {}
}

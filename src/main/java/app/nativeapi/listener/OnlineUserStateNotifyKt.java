package app.nativeapi.listener;

import com.drabefen.nativeapi.adaptor.OnlineUserInfo;
import com.drabefen.nativeapi.interfaces.OnlineUserStateNotify;

// OnlineUserStateNotify 默认方法的空实现
public final class OnlineUserStateNotifyKt {
    /**
     * By default, the queried online user state result is dropped.
     */
    public static void $default$onQueryUserStateCallBack(OnlineUserStateNotify notify,
            OnlineUserInfo onlineUserInfos) {}
}

package app.nativeapi.listener;

import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

// EntranceConfigNotify 默认方法的空实现
public final class EntranceConfigNotifyKt {
    /**
     * By default, both the failure and the reply with its three ids are ignored.
     */
    public static void $default$onEntranceConfigFailed(EntranceConfigNotify notify, int errorState) {}

    public static void $default$onEntranceConfigRep(EntranceConfigNotify notify, String enterpriseID, String userID,
            String appID) {}
}

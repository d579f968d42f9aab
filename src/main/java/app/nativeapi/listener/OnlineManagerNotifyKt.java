package app.nativeapi.listener;

import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.interfaces.OnlineManagerNotify;

// OnlineManagerNotify 默认方法的空实现
public final class OnlineManagerNotifyKt {
    /**
     * Every invite event and status update is dropped by default. An implementor that skips
     * onInviteIncome never sees incoming invitations, and one that skips onUserStatusChanged
     * misses status changes.
     */
    public static void $default$onInviteAccepted(OnlineManagerNotify notify, long userNo, long confID) {}

    public static void $default$onInviteCanceled(OnlineManagerNotify notify, long userNo, long confID,
            int errCode) {}

    public static void $default$onInviteIncome(OnlineManagerNotify notify, long fromUserNo, long confID,
            InviteData inviteData) {}

    public static void $default$onInviteRejected(OnlineManagerNotify notify, long userNo, long confID,
            int errCode) {}

    public static void $default$onRefreshUserStatusFinished(OnlineManagerNotify notify, long userNo, int status) {}

    public static void $default$onUserStatusChanged(OnlineManagerNotify notify, long[] userNo) {}
}

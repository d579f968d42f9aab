package app.meetingschedule;

import com.drabefen.fastmeetingcloud.contract.InstantConfContract;

import java.util.List;

// InstantConfContract.IView 默认方法的实现
public final class InstantConfViewKt {
    /**
     * By default both success and failure are ignored, and the untyped list is dropped.
     */
    public static void $default$onFetchInstantMeetingList(InstantConfContract.IView view, boolean success,
            List dataList) {}
}

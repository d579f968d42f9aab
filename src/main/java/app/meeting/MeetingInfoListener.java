package app.meeting;

import android.content.Context;
import android.view.View;

/**
 * 中层封装层面对外层提供得回调接口
 *
 */
public interface MeetingInfoListener {

    /**
     * 对外提供的会议信息view
     * @param context context
     * @param roomId roomId
     * @return webView
     */
    View onGetMeetingInfoWebView(Context context, long roomId);

    /**
     * 会议开始
     */
    void onMeetingStart();

    /**
     * 会议结束
     */
    void onMeetingEnd();
}

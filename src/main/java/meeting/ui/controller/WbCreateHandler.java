/*
 * Handles whiteboard creation results for the meeting activity. Each failure code maps to its own
 * toast, and any other code gets a generic failure toast. On success, the layout switches to a
 * standard four-way split if the meeting is in video layout or has a full-screen video.
 */
package meeting.ui.controller;

import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.ILayoutModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import app.contacts.popup.ToastUtils2;

/**
 * 创建白板时的回调，主要监听出错时的错误
 */
public class WbCreateHandler implements WbCreateListener {
    public final MobileMeetingActivity activity;

    public WbCreateHandler(MobileMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWbCreateFailed(int errorCode) {
        // Codes that match none of the three known cases fall through to the generic failure toast
        // at the end.
        if (errorCode == WbCreateListener.PERMISSION_DENIED) {
            //权限已关闭，请联系管理员授权
            ToastUtils2.showToast(activity, R.string.meetingui_permission_not_permitted_admin);
        } else if (errorCode == WbCreateListener.PERMISSION_OCCUPIED) {
            //白板数量已达上限
            ToastUtils2.showToast(activity, R.string.meetingui_wb_count_limit_tips);
        } else if (errorCode == WbCreateListener.SOMEONE_ALREADY_SHARING) {
            //共享终端个数达到了最大
            ToastUtils2.showToast(activity, R.string.meetingui_share_limit_tip);
        } else {
            ToastUtils2.showToast(activity, R.string.meetingui_open_wb_failed);
        }
    }

    @Override
    public void onWbCreated(WhiteBoard whiteBoard) {
        // Looked up by the string key "VIDEO_MODEL"; the cast assumes the module returns an
        // IVideoModel for that key.
        IVideoModel videoModel = (IVideoModel)(activity.meetingModule.getModel("VIDEO_MODEL"));
        // A meeting in any other layout with no full-screen video keeps its current layout.
        if (activity.meetingModule.getMeetingInfo().layoutType == LayoutType.VIDEO_LAYOUT || videoModel.hasFullScreenVideo()) {
            ILayoutModel layoutModel = (ILayoutModel)(activity.meetingModule.getModel("LAYOUT_MODEL"));
            layoutModel.setMeetingLayoutType(LayoutType.STANDARD_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_4);
        }
    }
}

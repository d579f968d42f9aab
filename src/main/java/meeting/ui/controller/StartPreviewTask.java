/*
 * Runnable that marks the menu bar camera icon as on, then starts local video preview through the
 * model that the meeting module returns for "VIDEO_MODEL".
 */
package meeting.ui.controller;

import com.ixrodor.meeting.interfaces.IVideoModel;
import com.bravodex.meetingui.activity.MobileMeetingActivity;

/**
 * 点亮摄像头图标并开始本地视频预览
 */
public class StartPreviewTask implements Runnable {

    public final MobileMeetingActivity activity;

    public StartPreviewTask(MobileMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.menuBar.setCameraIconState(true);
        ((IVideoModel)(activity.meetingModule.getModel("VIDEO_MODEL"))).startPreviewLocalVideo();
    }
}

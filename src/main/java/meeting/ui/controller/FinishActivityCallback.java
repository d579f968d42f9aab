/*
 * Quit listener that ends the meeting screen by finishing its activity when the quit menu reports
 * a quit.
 */
package meeting.ui.controller;

import com.bravodex.meetingui.activity.MobileMeetingActivity;

import app.meeting.ui.QuitMenuPresenter;

/**
 * 退出时销毁会议界面
 */
public class FinishActivityCallback implements QuitMenuPresenter.QuitListener {
    public final MobileMeetingActivity activity;
    public FinishActivityCallback(MobileMeetingActivity activity) {
        this.activity = activity;
    }
    // 将界面销毁掉
    @Override
    public void onQuit() {
        activity.finish();
    }
}

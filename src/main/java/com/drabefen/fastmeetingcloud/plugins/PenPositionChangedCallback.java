/*
 * Converts raw robot pen position reports into whiteboard coordinates and drives stroke begin,
 * continue and end on the presenter's whiteboard operation. The pen frame is fitted inside the
 * scaled whiteboard while keeping its aspect ratio, then centred and shifted by the view's offset.
 * The presenter's penWidth serves as a two-state flag: 1 means no stroke is open, 0 means one is
 * open. setMeetingRobotPenWbPointCallback must be called before the first report, since
 * onPenPositionChanged dereferences the weak reference.
 */
package com.drabefen.fastmeetingcloud.plugins;

import com.bravodex.meetingui.widget.WhiteBoardView;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.util.ScreenDeskUtil;

import pen.point.mapping.PenPointMapper;

import f.j.b.whiteboard.WhiteBoardPresenter;

import java.lang.ref.WeakReference;

public class PenPositionChangedCallback implements RobotPenModel.IPenPositionChangedListener {

    public boolean canDraw;
    /**
     * Weak, so a registered callback does not keep the whiteboard view alive. Once the view is
     * collected, reports are dropped.
     */
    public WeakReference<WhiteBoardView> whiteBoardViewWeakReference;
    public WhiteBoardPresenter meetingRobotPenWbPointCallback;

    @Override
    public void onPenPositionChanged(int senderId, int scrWidth, int scrHeight, int x, byte keystate) {
        // All reports are ignored while ScreenDeskUtil.isBackDesk is set.
        if(ScreenDeskUtil.isBackDesk) {
            return;
        }
        WhiteBoardView whiteBoardView = whiteBoardViewWeakReference.get();
        if (whiteBoardView == null) {
            return;
        }

        PenPointMapper penPointMapper = PenPointMapper.of(senderId, scrWidth, scrHeight, x, keystate);

        // 当前笔专的分辨率
        float penFrameWidth = penPointMapper.getWidth();
        float penFrameHeight = penPointMapper.getHeight();

        // 当前白板的分辨率
        float whiteBoardWidth = whiteBoardView.getWhiteBoardBitmapWidth() * whiteBoardView.getWhiteBoardScale();
        float whiteBoardHeight = whiteBoardView.getWhiteBoardBitmapHeight() * whiteBoardView.getWhiteBoardScale();

        float maxWidth, maxHeight;
        // 如果笔专的宽高比不大于白板,按白板高度缩放
        if (penFrameWidth / penFrameHeight <= whiteBoardWidth / whiteBoardHeight) {
            maxWidth = penFrameWidth * whiteBoardHeight / penFrameHeight;
            maxHeight = whiteBoardHeight;
        }
        //  如果笔专的宽高比大于白板,按白板宽度缩放
        else {
            maxHeight = penFrameHeight * whiteBoardWidth / penFrameWidth;
            maxWidth = whiteBoardWidth;
        }
        float x1 = penPointMapper.toOffsetX(maxWidth);
        float y1 = penPointMapper.toOffsetY(maxHeight);

        //加上白板的偏移修正
        x1 = (whiteBoardWidth - maxWidth) / 2 + x1 + whiteBoardView.getWhiteBoardOffsetX();
        y1 = (whiteBoardHeight - maxHeight) / 2 + y1 + whiteBoardView.getWhiteBoardOffsetY();

        if (meetingRobotPenWbPointCallback == null || meetingRobotPenWbPointCallback.whiteBoardView == null) {
            return;
        }


        //显示白板和标注时才能画
        if (!meetingRobotPenWbPointCallback.visible
                || (!meetingRobotPenWbPointCallback.localUser.isMainSpeakerDone()
                && !meetingRobotPenWbPointCallback.localUser.isWbMarkDone())) {
            return;
        }

        // Keystate 17 with no open stroke begins one and sets the flag to 0. Further 17s continue
        // it, and 0 or 16 closes it and sets the flag back to 1. Any other combination is ignored.
        if (meetingRobotPenWbPointCallback.penWidth == 1 && keystate == 17) {
            meetingRobotPenWbPointCallback.penWidth = 0;
            meetingRobotPenWbPointCallback.whiteBoardOperation.willDraw(meetingRobotPenWbPointCallback.whiteBoardView.getWhiteBoard(),
                    7,
                    meetingRobotPenWbPointCallback.color,
                    (byte) 2,
                    (int) x1, (int) y1);
        } else if (meetingRobotPenWbPointCallback.penWidth == 0 && keystate == 17) {

            //如果是连续画
            meetingRobotPenWbPointCallback.whiteBoardOperation.drawing(meetingRobotPenWbPointCallback.whiteBoardView.getWhiteBoard(),
                    7,
                    (int) x1, (int) y1);

        } else if (meetingRobotPenWbPointCallback.penWidth == 0 && (keystate == 0 || keystate == 16)) {

            meetingRobotPenWbPointCallback.penWidth = 1;
            meetingRobotPenWbPointCallback.whiteBoardOperation.drawed(meetingRobotPenWbPointCallback.whiteBoardView.getWhiteBoard(),
                    7,
                    true);
        }

    }

    public void setMeetingRobotPenWbPointCallback(WhiteBoardPresenter meetingRobotPenWbPointCallback) {
        // The presenter must be non-null. AppPlugin.onRobotPenCallback checks this before calling.
        this.whiteBoardViewWeakReference = new WeakReference<>(meetingRobotPenWbPointCallback.whiteBoardView);
        this.meetingRobotPenWbPointCallback = meetingRobotPenWbPointCallback;
    }
}

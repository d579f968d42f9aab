package com.bravodex.meetingui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IWhiteBoardOperation;
import com.ixrodor.meeting.entities.WhiteBoard;

import java.util.Observable;
import java.util.Observer;

import app.contacts.popup.ConfigurationNotifier;
import f.j.b.whiteboard.WhiteBoardPresenter;

/**
 * 可标注的白板：标注打开时触摸在白板上画笔迹（画笔颜色、粗细取自 presenter），
 * 标注关闭时左右滑动翻页
 */
public class MarkZoomWbView extends WhiteBoardView implements Observer {

    /**
     * 笔迹类型：铅笔
     */
    public static final int PENCIL = 7;

    public MarkZoomWbViewListener listener;
    public WhiteBoardPresenter presenter;
    public boolean marking;
    public final GestureDetector gestureDetector;

    public MarkZoomWbView(Context context) {
        this(context, null);
    }

    public MarkZoomWbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || whiteBoard == null || e1 == null
                        || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    listener.goNextPage(whiteBoard);
                } else {
                    listener.goPreviousPage(whiteBoard);
                }
                return true;
            }
        });
    }

    public void setMarkZoomWbViewListener(MarkZoomWbViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConfigurationNotifier.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConfigurationNotifier.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof WhiteBoardPresenter.ToggleEvent) {
            marking = ((WhiteBoardPresenter.ToggleEvent) arg).enabled;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (marking && whiteBoard != null) {
            IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
            IWhiteBoardOperation operation = shareModel == null ? null : shareModel.getWhiteBoardOperation();
            if (operation != null && operation.hasMarkWbRights(whiteBoard)) {
                int color = presenter == null ? 0xFF000000 : presenter.color;
                int penWidth = presenter == null ? 1 : presenter.penWidth;
                operation.onTouch(whiteBoard, event, PENCIL, color, penWidth);
                invalidate();
                return true;
            }
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface MarkZoomWbViewListener {
        void goNextPage(WhiteBoard wb);

        void goPreviousPage(WhiteBoard wb);
    }
}

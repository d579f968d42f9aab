package com.bravodex.meetingui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IWhiteBoardOperation;

/**
 * 显示一块白板：白板的底图与标注由会议模块的白板操作绘制，并给出白板图片的尺寸、缩放和偏移
 */
public class WhiteBoardView extends AppCompatImageView {

    public WhiteBoard whiteBoard;

    public final Rect drawRect = new Rect();

    public WhiteBoardView(Context context) {
        super(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WhiteBoard getWhiteBoard() {
        return whiteBoard;
    }

    public void setWhiteBoard(WhiteBoard whiteBoard) {
        this.whiteBoard = whiteBoard;
    }

    public int getWhiteBoardBitmapWidth() {
        if (whiteBoard == null) {
            return 0;
        }
        return whiteBoard.bitmap != null ? whiteBoard.bitmap.getWidth() : whiteBoard.bitmapWidth;
    }

    public int getWhiteBoardBitmapHeight() {
        if (whiteBoard == null) {
            return 0;
        }
        return whiteBoard.bitmap != null ? whiteBoard.bitmap.getHeight() : whiteBoard.bitmapHeight;
    }

    public float getWhiteBoardScale() {
        return whiteBoard == null ? 1.0f : whiteBoard.scale;
    }

    public float getWhiteBoardOffsetX() {
        return whiteBoard == null ? 0 : whiteBoard.offsetX;
    }

    public float getWhiteBoardOffsetY() {
        return whiteBoard == null ? 0 : whiteBoard.offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (whiteBoard == null || MeetingModule.getInstance() == null) {
            return;
        }
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        if (shareModel == null) {
            return;
        }
        IWhiteBoardOperation operation = shareModel.getWhiteBoardOperation();
        if (operation == null) {
            return;
        }
        drawRect.set(0, 0, getWidth(), getHeight());
        Matrix matrix = new Matrix();
        matrix.set(getImageMatrix());
        operation.onDraw(whiteBoard, canvas, matrix, drawRect);
    }
}

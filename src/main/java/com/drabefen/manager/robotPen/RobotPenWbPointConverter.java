/*
 * Turns pen position reports into white-board strokes. One shared instance registers itself with
 * RobotPenModel as a position listener when it is built, and releaseObj unregisters it and drops
 * it. Each report that passes the guards goes through PenPointMapper, is fitted into the board's
 * scaled bitmap so the pen area keeps its aspect ratio, is centred and shifted by the board
 * offset, and is then handed to WhiteBoardOperation as a stroke start, continuation or end.
 * setWhiteBoardView must be called before the first report gets past the guards, because the
 * handler dereferences whiteBoardView.
 */
package com.drabefen.manager.robotPen;

import android.graphics.Color;

import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.share.WhiteBoardOperation;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.ScreenDeskUtil;

import pen.sdk.point.PenPointMapper;

/**
 * 笔和WhiteBoardView交互类
 */
public class RobotPenWbPointConverter implements RobotPenModel.IPenPositionChangedListener {

    public boolean canDraw = true;
    public WhiteBoardView whiteBoardView;
    public int penColor = Color.BLACK;
    public static RobotPenWbPointConverter instance;

    /**
     * Every construction registers a new listener, so getInstance is the path that keeps to a
     * single registered converter.
     */
    public RobotPenWbPointConverter() {
        RobotPenModel.getInstance().addPenPositionChangedListener(this);
    }

    private void removeRobotPenListener() {
        RobotPenModel.getInstance().removePenPositionChangedListener(this);
    }

    /**
     * Created lazily on the first call; later calls return the same object until releaseObj clears
     * it.
     */
    public static RobotPenWbPointConverter getInstance(){
        if (instance == null){
            instance = new RobotPenWbPointConverter();
        }
        return instance;
    }

    /**
     * Unregisters before clearing the reference so the model stops calling a released converter;
     * the next getInstance builds and registers a fresh one.
     */
    public static void releaseObj() {
        if (instance != null) {
            instance.removeRobotPenListener();
            instance = null;
        }
    }

    public static final int STATE_LEAVE = 0;
    public static final int STATE_PRESS_DOWN = 0x11;
    public static final int STATE_SUSPEND = 0x10;
    // 1: 未在绘制, 0: 正在绘制
    public int penAction = 1;

    @Override
    public void onPenPositionChanged(int withinArenaX, int withinArenaY, int withinArenaPxlWidth, int withinArenaPxlHeight, byte toucState) {

        // Each early return drops the report without touching penAction, so the stroke state stays
        // as it was.
        if (ScreenDeskUtil.isBackDesk) {
            return;
        }

        if (!canDraw) {
            return;
        }

        if (!WhiteBoardModel.getInstance().isMainSpeakerOrMark()) {
            return;
        }
        PenPointMapper mapper = PenPointMapper
                .fromRaw(withinArenaX, withinArenaY, withinArenaPxlWidth, withinArenaPxlHeight, toucState);
        float normalizeWidth = mapper.getNormalizedWidth();
        float normalizeHeight = mapper.getNormalizedHeight();

        WhiteBoard whiteBoard = whiteBoardView.getWhiteBoard();
        // Displayed board width and height in pixels, which is the bitmap size times the current
        // zoom.
        float curArea = whiteBoard.getBitmapWidth() * whiteBoard.getScale();
        float curRowArea = whiteBoard.getBitmapHeight() * whiteBoard.getScale();

        //计算白板当前与offset位置的真正缩放比例
        float scaleX = 0f;
        float scaleY = 0f;

        // Fits the pen's aspect ratio into the board. Example: pen 4x3 and board 800x400, where
        // 1.33 <= 2, gives scaleY=400 and scaleX=533.3. Pen 4x3 and board 600x600, where 1.33 > 1,
        // gives scaleX=600 and scaleY=450.
        if (normalizeWidth / normalizeHeight
                <= curArea / curRowArea) {
            // 笔的宽高比小于白板的宽高比时
            scaleX = normalizeWidth * curRowArea / normalizeHeight;
            scaleY = curRowArea;
        } else {
            scaleY = normalizeHeight * curArea / normalizeWidth;
            scaleX = curArea;
        }

        // The mapped values are used as offsets inside the fitted scaleX by scaleY box.
        float transWidth = mapper.mapX(scaleX);
        float transHeight = mapper.mapY(scaleY);


        // Adds half the unused margin to centre the box, then the board offset. With 800 and 533.3
        // the margin is 133.3; the int cast truncates.
        int realX = (int) ((curArea - scaleX) / 2
                + transWidth + whiteBoard.getOffsetX());
        int realY = (int) ((curRowArea - scaleY) / 2
                + transHeight + whiteBoard.getOffsetY());

        // The first pressed report opens a stroke, later pressed reports extend it, and leave or
        // suspend closes it. Any other state, or a leave while not drawing, does nothing.
        if (penAction == 1 && toucState == STATE_PRESS_DOWN) {
            penAction = 0;
            WhiteBoardOperation.willDraw(whiteBoard, 7, penColor, (byte) 2,
                    realX, realY);
        } else if (penAction == 0 && toucState == STATE_PRESS_DOWN) {
            WhiteBoardOperation.drawing(whiteBoard, 7, realX, realY);

        } else if (penAction == 0 && (toucState == STATE_LEAVE || toucState == STATE_SUSPEND)) {
            penAction = 1;
            WhiteBoardOperation.drawed(whiteBoard, 7, true);
        }
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * willDraw is the only call that takes penColor, so a new colour shows from the next stroke,
     * not the current one.
     */
    public void setColor(int color) {
        this.penColor = color;
    }

    public void setWhiteBoardView(WhiteBoardView whiteBoardView) {
        this.whiteBoardView = whiteBoardView;
    }
}

/*
 * Declares whiteboard operations on a WhiteBoard: pen marking, dragging, scaling, rotating,
 * paging, saving, rendering to a Bitmap or Canvas, and touch handling. The int constants name the
 * scale, offset and decode modes that callers pass in. Most methods take the target WhiteBoard as
 * their first argument. The exceptions are setDefaultScaleMode, which takes only a mode, and
 * previousPage and nextPage, which take only a limit.
 */
package com.ixrodor.meeting.interfaces;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.ixrodor.meeting.entities.WhiteBoard;

public interface IWhiteBoardOperation {

    /**
     * 图片窗口缩放模式：缩放
     */
    int SCALE_SCALING = 0;

    /**
     * 图片窗口缩放模式：按比例裁剪
     */
    int SCALE_CUT = 1;


    /**
     * Continues the SCALE_ constants after SCALE_CUT, so together with SCALE_TV_FIT_PAGE the four
     * scale values run from 0 to 3.
     */
    int SCALE_TV_FIT_WIDTH = 2;

    int SCALE_TV_FIT_PAGE = 3;

    /**
     * 窗口偏移是居中
     *
     * @see #SCALE_SCALING
     */
    int OFFSET_CENTER = 0;

    /**
     * 窗口偏移是居顶
     *
     * @see #SCALE_SCALING
     */
    int OFFSET_TOP = 1;


    /**
     * 图片解码方式：解码为 iBuffWidth和 iBuffHeight
     * 大小最接近的 2的倍数（比如 32，64，128）
     * 同时也是最大分辨率的 2的倍数 曲屏幕分辨率约束，图片总像素不超过 4x106
     */
    int DECODE_MEMORY = 0;


    /**
     * 图片解码方式：以屏幕大小解码
     */
    int DECODE_SCREEN = 1;


    void cleanMarks(WhiteBoard whiteBoard);

    void setDragDirection(WhiteBoard whiteBoard,
                          boolean canDragToLeft,
                          boolean canDragToUp,
                          boolean canDragToRight,
                          boolean canDragToDown);

    void setFirstAndSecondPoint(WhiteBoard whiteBoard,
                                int dragOffsetX, int dragOffsetY,
                                int mouseX, int mouseY);

    void setDefaultScaleMode(int defaultScaleMode);

    void willDraw(WhiteBoard whiteBoard,
                  int forece, int penId, byte penType, int penColor, int penWidth);

    void drawing(WhiteBoard whiteBoard, int penId, int mouseX, int mouseY);

    void drawed(WhiteBoard whiteBoard, int penId, boolean isClear);

    int saveWb(WhiteBoard whiteBoard);

    int previousPage(long limit);

    int nextPage(long limit);

    boolean hasMarkWbRights(WhiteBoard whiteBoard);

    boolean scaleIsOverLimited(WhiteBoard whiteBoard, float scaleNum);

    void rotateByAngle(WhiteBoard whiteBoard, int rotateAngle);

    /**
     * 设置白板缩放，旋转，移动后的显示规则
     *
     * @param whiteBoard {@link WhiteBoard} 对应的白板
     * @param mode       根据缩放，旋转，移动情况做的调整模型，有
     *                   0：铺满屏幕
     *                   1：文档上下或左右留黑边 <br/>
     *                   2：根据文档长宽适应窗口大小 <br/>
     */
    void setWbScaleMode(WhiteBoard whiteBoard, int mode);

    /**
     * Takes both the current and the target page index, whereas previousPage and nextPage step
     * with only a limit.
     */
    int pageFlipOver(WhiteBoard whiteBoard, int curPageIndex, int toPageIndex);

    Bitmap createBitmapByWb(WhiteBoard whiteBoard);

    /**
     * Draws into a caller-supplied canvas, using the given matrix and bitmap rectangle, instead of
     * returning a new Bitmap as createBitmapByWb does.
     */
    void onDraw(WhiteBoard whiteBoard, Canvas mBitmapCanvas, Matrix nowMatrix, Rect mBitmapRect);

    void onTouch(WhiteBoard whiteBoard, MotionEvent motionEvent, int x, int y, int action);

}

/*
 * Extends WhiteBoardView with touch handling for pinch zoom, panning and page turns. onTouch first
 * records the finger distance and positions when a second finger lands, and notes any finger lift.
 * It then passes the event to markOnTouch when isMark is set, or to notMarkOnTouch otherwise. Both
 * paths change whiteBoard.scale and the whiteBoard offsets through zoomWb and moveWb, which clamp
 * them against the view size stored by onLayout. In notMarkOnTouch, lifting the last finger turns
 * pages left/right or up/down, depending on the device type given to the constructor.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ScreenUtils;

/**
 * <br> ClassName   : MarkZoomWbView
 * <br> Description : 带缩放和滚动功能的白板View
 */
public class MarkZoomWbView extends WhiteBoardView implements View.OnTouchListener {

    public static final String TAG = "WhiteBoardView";

    public static final int ANDROID_TV = 4;
    public static final int ANDROID_MOBILE = 3;

    public static final int DEFAULT_MAX_SCALE = 2;

    /**
     * 白板view最大的缩放比例
     */
    public float maxScale = DEFAULT_MAX_SCALE;
    /**
     * Divisor that damps changes in finger distance in zoomWb: 1 on ANDROID_MOBILE, otherwise the
     * ScreenUtils value divided by 3. For example, a value of 9 gives 3, so distance changes count
     * a third as much.
     */
    public float scaleByScreenInch;
    /**
     * 两点间的中间点坐标
     */
    public float centerPointX;
    public float centerPointY;
    /**
     * 上一次显示区域View的宽高
     */
    public int imageViewWidth;
    public int imageViewHeight;
    /**
     * 上一次按下屏幕的手指距离
     */
    public float lastFingerDis;


    /**
     * When true, ACTION_UP in notMarkOnTouch flips pages vertically, otherwise horizontally; the
     * device-type constructor sets it for every type except ANDROID_MOBILE.
     */
    public boolean isUpOrDownFlipPage = false;

    /**
     * 是多个手指离开屏幕
     */
    public boolean isMorePointerUp = false;


    /**
     * lastXMove and lastYMove hold the previous event's position for one-finger drag steps;
     * moveDownX and moveDownY hold the ACTION_DOWN position for the swipe-length and tap tests.
     */
    public int lastXMove;
    public int lastYMove;
    public int moveDownX;
    public int moveDownY;
    public int movedDistanceX;
    public int movedDistanceY;


    /**
     * Board fetched at ACTION_DOWN in notMarkOnTouch and cleared after the flip at ACTION_UP, so
     * each gesture picks up the active board anew.
     */
    public WhiteBoard scrollWhiteBoard;

    public MarkZoomWbView(Context context, int deviceType) {
        this(context, null);
        scaleByScreenInch = deviceType == ANDROID_MOBILE ? 1 :
                (float) ScreenUtils.getScreenPhysicalSize(getContext()) / 3;

        isUpOrDownFlipPage = deviceType != ANDROID_MOBILE;
    }

    public MarkZoomWbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkZoomWbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is stored only when the layout changed; zoomWb, updateZoomOffset and
        // updateMoveOffset clamp against these values, which stay 0 until the first layout.
        if (changed) {
            imageViewWidth = getWidth();
            imageViewHeight = getHeight();
        }
    }


    /**
     * 获取两个手指间的中间点坐标，然后所有的缩放操作都需要以这个点为中心
     *
     * @param event
     */
    private void centerPointBetweenFingers(MotionEvent event) {
        float xPoint0 = event.getX(0);
        float yPoint0 = event.getY(0);
        float xPoint1 = event.getX(1);
        float yPoint1 = event.getY(1);
        centerPointX = (xPoint0 + xPoint1) / 2;
        centerPointY = (yPoint0 + yPoint1) / 2;
    }


    /**
     * 缩放白板，截取选中放大部分的图像显示
     *
     * @param presentScale 缩放参数
     * @param zoomRatio    缩放比例
     */
    private void updateZoomOffset(float presentScale, float zoomRatio) {
        // The case for each axis is chosen by the width before this zoom. When the bitmap at the
        // current scale is narrower than the view, the new width is centered; for example, view
        // 1000 and new width 800 give offset 100.
        float presentBitmapWidth = whiteBoard.bitmapWidth * whiteBoard.scale;
        float zoomBitmapWidth = whiteBoard.bitmapWidth * presentScale;
        float topRightAfterScale, bottomLeftAfterScale;
        /** 显示图像的宽度小于屏幕的宽度，直接居中显示 */
        if (presentBitmapWidth < imageViewWidth) {
            topRightAfterScale = (imageViewWidth - zoomBitmapWidth) / 2;
        }
        /** 显示图像的宽度大于屏幕的宽度，显示左上角到右下角的图像 */
        else {
            // Otherwise the point between the fingers stays in place: center 500, offset -100 and
            // zoomRatio 1.2 give 500 - 600 * 1.2 = -220. The result is then clamped to [view - new
            // width, 0], so no gap shows at either edge.
            topRightAfterScale = centerPointX - (centerPointX - whiteBoard.offsetX) * zoomRatio;

            if (topRightAfterScale > 0) {
                topRightAfterScale = 0;
            } else if (topRightAfterScale < imageViewWidth - zoomBitmapWidth) {
                topRightAfterScale = imageViewWidth - zoomBitmapWidth;
            }
        }
        float presentBitmapHeight = whiteBoard.bitmapHeight * whiteBoard.scale;
        float zoomBitmapHeight = whiteBoard.bitmapHeight * presentScale;
        /** 显示图像的高度小于屏幕的高度，直接居中显示 */
        if (presentBitmapHeight < imageViewHeight) {
            bottomLeftAfterScale = (imageViewHeight - zoomBitmapHeight) / 2;
        }
        /** 显示图像的高度大于屏幕的高度，显示左上角到右下角的图像 */
        else {
            bottomLeftAfterScale = centerPointY - (centerPointY - whiteBoard.offsetY) * zoomRatio;
            if (bottomLeftAfterScale > 0) {
                bottomLeftAfterScale = 0;
            } else if (bottomLeftAfterScale < imageViewHeight - zoomBitmapHeight) {
                bottomLeftAfterScale = imageViewHeight - zoomBitmapHeight;
            }
        }

        whiteBoard.offsetX = (int) topRightAfterScale;
        whiteBoard.offsetY = (int) bottomLeftAfterScale;

        invalidate();
    }

    /**
     * 计算两个手指之间的距离
     *
     * @param event
     * @return
     */
    private float distanceBetweenFingers(MotionEvent event) {
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return (float) Math.sqrt(disX * disX + disY * disY);
    }


    /**
     * 使用白板进行缩放处理，带动Bitmap方框放大；
     * 首先计算手指缩放比例，之后进行缩放
     *
     * @param event 编辑模式缩放
     */
    private void zoomWb(MotionEvent event) {
        float currentFingerDis = distanceBetweenFingers(event);

        // The change in finger distance is divided by scaleByScreenInch before it becomes a ratio.
        // Last 200, current 260 and divisor 3 give 220 / 200 = 1.1, while divisor 1 gives 1.3.
        float scaleRatio = lastFingerDis + (currentFingerDis - lastFingerDis) / scaleByScreenInch;

        float zoomRatio = scaleRatio / lastFingerDis;
        float presentScale = whiteBoard.scale * zoomRatio;

        /** 通过缩放比例计算，得出最大允许缩放的值 */
        float imageViewScale = (float) imageViewWidth / (float) whiteBoard.bitmapWidth;
        // imageViewScale is the scale at which the bitmap width fills the view; it becomes the
        // limit when it is above maxScale, otherwise the limit goes back to DEFAULT_MAX_SCALE.
        maxScale = imageViewScale > maxScale ? imageViewScale : DEFAULT_MAX_SCALE;

        // Above the limit, only zooming out passes and a growing step is held at the current
        // scale; below it, growth stops at maxScale. A capped step leaves the offsets unchanged.
        boolean zoomCenter = true;
        /** 超过最大或者最小值的缩放操作不会使得，显示图像被居中 */
        if (whiteBoard.scale > maxScale) {
            if (presentScale > whiteBoard.scale) {
                presentScale = whiteBoard.scale;
                zoomCenter = false;
            }
        } else if (presentScale > maxScale) {
            presentScale = maxScale;
            zoomCenter = false;
        }

        // When WhiteBoardOperation rejects the scale, nothing is stored, not even lastFingerDis,
        // so the next move still measures from the older distance.
        if (WhiteBoardOperation.scaleIsOverLimited(whiteBoard, presentScale)) {
            return;
        }

        if (zoomCenter) {
            centerPointBetweenFingers(event);
            updateZoomOffset(presentScale, zoomRatio);
        }

        whiteBoard.scale = presentScale;
        lastFingerDis = currentFingerDis;
    }


    /**
     * 使用白板进行移动处理
     *
     * @param movedDistanceX 水平移动距离
     * @param movedDistanceY 垂直移动距离
     */
    private void moveWb(int movedDistanceX, int movedDistanceY) {
        // Once any finger of the gesture has lifted, drags are ignored until the next ACTION_DOWN
        // clears the flag.
        if (isMorePointerUp) {
            return;
        }

        this.movedDistanceX = movedDistanceX;
        this.movedDistanceY = movedDistanceY;

        updateMoveOffset();
    }


    private void updateMoveOffset() {
        WhiteBoard pWb = whiteBoard;
        boolean bRight, bLeft, bTop, bBottom;
        bRight = bLeft = bTop = bBottom = false;
        /** 这里，将移动中的坐标用来进行判断 */
        int finalOffsetX = whiteBoard.offsetX + movedDistanceX;
        int finalOffsetY = whiteBoard.offsetY + movedDistanceY;

        float unscaleWidth = pWb.bitmapWidth;
        float scaleWidth = unscaleWidth * pWb.scale;
        float scaleHeight = pWb.bitmapHeight * pWb.scale;
        /** 通过移动中的坐标，进行判断边界 */
        if (finalOffsetX <= 0 && finalOffsetX >= imageViewWidth - (int) (scaleWidth + 0.5)) {

        } else {
            /** 运动到最右边时 */
            if (movedDistanceX >= 0) {
                bRight = true;
                bLeft = false;
            } else {
                bRight = false;
                bLeft = true;
            }
            movedDistanceX = 0;
        }

        /** 通过移动中的坐标，进行判断边界 */
        if (finalOffsetY <= 0 && finalOffsetY >= imageViewHeight - (int) (scaleHeight + 0.5)) {

        } else {
            /** 运动到最上方时 */
            if (movedDistanceY >= 0) {
                bTop = true;
                bBottom = false;
            } else {
                bTop = false;
                bBottom = true;
            }
            movedDistanceY = 0;
        }

        pWb.offsetX += movedDistanceX;
        pWb.offsetY += movedDistanceY;

        WhiteBoardOperation.setDragDirection(pWb, bRight, bTop, bLeft, bBottom);
        invalidate();
    }


    /**
     * 两个手指移动操作和缩放操作
     */
    private void zoomMoveWbByTwoFinger(MotionEvent event) {
        // 缩放
        zoomWb(event);

        int xPoint0 = (int) event.getX(0);
        int yPoint0 = (int) event.getY(0);
        int xPoint1 = (int) event.getX(1);
        int yPoint1 = (int) event.getY(1);

        // 平移
        int moveValueX = (xPoint0 - whiteBoard.firstPoint.x + xPoint1 - whiteBoard.secondPoint.x) / 2;
        int moveValueY = (yPoint0 - whiteBoard.firstPoint.y + yPoint1 - whiteBoard.secondPoint.y) / 2;
        moveWb(moveValueX, moveValueY);

        // Storing the current points makes the next two-finger move measure from this event; the
        // zoom runs before the pan, so the pan is clamped against the new scale.
        WhiteBoardOperation.setFirstAndSecondPoint(whiteBoard, xPoint0, yPoint0, xPoint1, yPoint1);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        /** 对多点触控事件的相关处理 */
        switch (action & event.getActionMasked()) {
            /** 有新的手指按下，记录两指距离和位置 */
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline distance and both points are taken only when the second finger
                // lands; zoomWb divides by lastFingerDis, and the pan measures from these points.
                if (event.getPointerCount() == 2) {
                    /** 手指按下时，默认是进行缩放的值 */
                    lastFingerDis = distanceBetweenFingers(event);
                    WhiteBoardOperation.setFirstAndSecondPoint(whiteBoard, (int) event.getX(0), (int) event.getY(0),
                            (int) event.getX(1), (int) event.getY(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A finger lifting while others stay down marks the gesture. The flag blocks
                // drags, single-finger handling in mark mode and page flips until the next
                // ACTION_DOWN.
                isMorePointerUp = true;
            default:
                break;
        }

        return isMark ? markOnTouch(v, event) : notMarkOnTouch(event);
    }


    private boolean markOnTouch(View v, MotionEvent event) {

        int action = event.getAction();
        switch (action & event.getActionMasked()) {
            /** 新的手指按下，设置标记为false */
            case MotionEvent.ACTION_DOWN:
                isMorePointerUp = false;
                return super.onTouch(v, event);
            case MotionEvent.ACTION_UP:
                return super.onTouch(v, event);
            case MotionEvent.ACTION_MOVE:
                /** 两个手指同时移动，进行放大处理 */
                if (event.getPointerCount() == 1 && !isMorePointerUp) {
                    return super.onTouch(v, event);
                } else if (event.getPointerCount() == 2) {
                    zoomMoveWbByTwoFinger(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean notMarkOnTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMorePointerUp = false;
                if (scrollWhiteBoard == null) {
                    scrollWhiteBoard = WhiteBoardManager.getActive();
                }

                lastXMove = (int) event.getX();
                lastYMove = (int) event.getY();

                moveDownX = lastXMove;
                moveDownY = lastYMove;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // One finger drags by its movement since the previous event; the stored
                    // position is updated after either branch, so the next step is relative to
                    // this event.
                    moveWb((int) event.getX() - lastXMove, (int) event.getY() - lastYMove);
                } else if (event.getPointerCount() == 2) {
                    zoomMoveWbByTwoFinger(event);
                }

                lastXMove = (int) event.getX();
                lastYMove = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                /** 手指抬起时进行翻页处理 */
                lastXMove = (int) event.getX();
                lastYMove = (int) event.getY();

                // No flip happens, and false is returned, when no board was fetched or a finger
                // lifted mid-gesture; scrollWhiteBoard is then left set.
                if (scrollWhiteBoard == null || isMorePointerUp) {
                    return false;
                }

                if (isUpOrDownFlipPage) {
                    upOrDownFlipPage(event);
                } else {
                    leftOrRightFlipPage(event);
                }

                scrollWhiteBoard = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 左右翻页处理
     */
    private void leftOrRightFlipPage(MotionEvent event) {
        if (changePageCallback == null) {
            return;
        }

        int upX = (int) event.getX();
        // Swipe length along x from ACTION_DOWN: down at 700 and up at 450 give -250, past the 200
        // px threshold, so nextPage runs if whiteBoard.isBitmapDragRight is set.
        int value = upX - moveDownX;

        Logger.info(TAG,"ACTION_UP endX=" + upX + " downX=" + moveDownX + " value=" + value + "Right= " + whiteBoard.isBitmapDragRight);

        if (value < 0 && !isMorePointerUp && Math.abs(value) > 200 && whiteBoard.isBitmapDragRight) {
            nextPage(event);
        }

        if (value > 0 && !isMorePointerUp && Math.abs(value) > 200 && whiteBoard.isBitmapDragLeft) {
            backPager(event);
        }

        // 手指没有滑动时视为点击
        if (Math.abs(moveDownX - event.getX()) < 6 && Math.abs(moveDownY - event.getY()) < 6) {
            // A gesture that moves less than 6 px on both axes counts as a tap and is reported
            // through changePageCallback.click, apart from the swipe checks.
            if (!isMorePointerUp) {
                changePageCallback.click(event);
            }
        }
    }

    /**
     * 上下翻页处理
     */
    private void upOrDownFlipPage(MotionEvent event) {
        if (pageTopOrBottomListener == null) {
            return;
        }

        // Positive for an upward swipe: down at 900 and up at 600 give 300.
        int responseDis = (int) (moveDownY - event.getY());


        BaseUser user = UserModel.getInstance().getLocalUser();
        // The edge callbacks fire only for a local user with isMainSpeakerDone: an upward swipe on
        // the last page at the bottom edge, or a downward swipe on page 1 at the top. pageFlipOver
        // still runs after either case.
        if (user != null && user.isMainSpeakerDone()) {
            if (scrollWhiteBoard.getCurrentPage() == scrollWhiteBoard.getTotalPage()
                    && scrollWhiteBoard.isBitmapDragBottom && responseDis > 0) {
                pageTopOrBottomListener.isBottomLastPage();
            } else if (scrollWhiteBoard.getCurrentPage() == 1 && scrollWhiteBoard.isBitmapDragTop
                    && responseDis < 0) {
                pageTopOrBottomListener.isTopFirstPage();
            }
        }

        WhiteBoardOperation.pageFlipOver(scrollWhiteBoard, 0, responseDis);
    }


}

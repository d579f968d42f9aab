/*
 * Shows a white board as an ImageView: ImageView draws its image first, then WhiteBoardOperation
 * paints the board on top using a copy of the image matrix, so the board content lines up with the
 * displayed image. onTouch turns down, move and up events into willDraw, drawing and drawed calls
 * carrying the current tool, color and stroke width. Page turns are passed to a ChangePageCallback
 * only when the board's current page leaves room to move.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drabefen.log.Logger;

public class WhiteBoardView extends ImageView implements View.OnTouchListener {

    public Rect rect;
    public Rect drawRect;
    public byte strokeWidth;
    public int color;
    /**
     * Passed unchanged to every WhiteBoardOperation drawing call. setDrawModel replaces it.
     */
    public int drawTool = 7;
    public WhiteBoard whiteBoard = null;
    public boolean isMark = false;
    public PageTopOrBottomListener pageTopOrBottomListener;
    public int position;
    public Context myContext = null;

    public WhiteBoardView(Context context) {
        super(context);

        initData(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initData(context);
    }

    public static final String TAG = "WhiteBoardView";

    /**
     * Every constructor calls this, so each view starts with its own new WhiteBoard, a stroke
     * width of 10 and black as the color until the setters change them.
     */
    private void initData(Context context) {

        myContext = context;

        rect = new Rect();
        drawRect = new Rect();

        whiteBoard = new WhiteBoard();

        setStrokeWidth((byte) 10);
        setColor(Color.BLACK);
    }

    public void setDrawModel(int model) {
        this.drawTool = model;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //必须先调用父类方法，否则就覆盖了ImageView原本着色
        super.onDraw(canvas);
        // Nothing is painted over the image until a board with an id other than -1 is set.
        if (whiteBoard == null || whiteBoard.getId() == -1) {
            return;
        }

        int w = this.getWidth();
        int h = this.getHeight();

        Logger.info(TAG, "onDraw()"
                + " width=" + w
                + " height=" + h
                + " rect.right="
                + rect.right + " rect.bottom=" + rect.bottom);

        // The draw area is the whole view, rebuilt on each draw so it follows size changes.
        drawRect.set(0, 0,
                w, h);

        // Matrix.set copies the values, so WhiteBoardOperation gets the current image transform
        // without being able to alter the ImageView's own matrix.
        Matrix drawMartrix = new Matrix();
        drawMartrix.set(getImageMatrix());
        WhiteBoardOperation.onDraw(whiteBoard, canvas, drawMartrix, drawRect);
    }

    public WhiteBoard getWhiteBoard() {
        return whiteBoard;
    }

    public void setWhiteBoard(WhiteBoard whiteBoard) {
        this.whiteBoard = whiteBoard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                WhiteBoardOperation.willDraw(whiteBoard, drawTool, color, strokeWidth, (int) event.getX(), (int) event.getY());
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                WhiteBoardOperation.drawing(whiteBoard, drawTool, (int) event.getX(), (int) event.getY());
            }
            break;

            case MotionEvent.ACTION_UP: {
                WhiteBoardOperation.drawed(whiteBoard, drawTool, true);
            }
            break;
        }

        // Returning true for every action, including ACTION_DOWN, keeps this listener receiving
        // the MOVE and UP events of the same gesture.
        return true;
    }

    /**
     * Ends the current stroke with a caller-chosen flag, whereas a touch-up always passes true.
     */
    public void stopDraw(boolean isDraw) {
        WhiteBoardOperation.drawed(whiteBoard, drawTool, isDraw);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStrokeWidth(byte strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public ChangePageCallback changePageCallback;

    public void addChangePageCallback(ChangePageCallback changePageCallback) {
        this.changePageCallback = changePageCallback;
    }

    public interface ChangePageCallback {
        void backPage(long paramLong);

        void nextPage(long paramLong);

        void click(MotionEvent paramMotionEvent);
    }

    /**
     * Only single-finger events can turn the page. On page 1 nothing happens. Example: on page 3,
     * backPage receives the board's id, and the callback decides what to do with it.
     */
    public void backPager(MotionEvent event) {
        if ((event == null) || (event.getPointerCount() != 1)) {
            return;
        }
        Logger.info("WhiteBoardView", "backPager() currentPagerNum=" + this.whiteBoard.getCurrentPage());
        if (this.whiteBoard.getCurrentPage() == 1) {
            return;
        }
        if ((this.changePageCallback != null) && (this.whiteBoard != null)) {
            this.changePageCallback.backPage(this.whiteBoard.getId());
        }
    }

    public void nextPage(MotionEvent event) {
        if ((event == null) || (event.getPointerCount() != 1)) {
            return;
        }
        Logger.info("WhiteBoardView", "nextPage() currentPagerNum=" + this.whiteBoard.getCurrentPage() + " totalPagerCount=" + this.whiteBoard.getTotalPage());
        // Forward paging stops at the last page. Example: at page 5 of 5 it returns; at page 4 of
        // 5 nextPage receives the board id.
        if (this.whiteBoard.getCurrentPage() >= this.whiteBoard.getTotalPage()) {
            return;
        }
        if ((this.changePageCallback != null) && (this.whiteBoard != null)) {
            this.changePageCallback.nextPage(this.whiteBoard.getId());
        }
    }

    public void setPageTopOrBottomListener(PageTopOrBottomListener pageTopOrBottomListener) {
        this.pageTopOrBottomListener = pageTopOrBottomListener;
    }

    public interface PageTopOrBottomListener {
        void isTopFirstPage();

        void isBottomLastPage();
    }
}

/*
 * Draws a small battery icon: a solid head on the left, a rounded outline, and a green fill whose
 * width is the fraction `power` of the inner space, anchored at the right edge. setBattery maps a
 * level code to `power`. For code 0xfe it sets isCharging, which starts a main-thread loop that
 * raises `power` by 0.02 every 40 ms and wraps it to 0 at 1, so the fill sweeps repeatedly.
 * changeBatteryView starts or stops that loop, attaching restarts it and detaching cancels it. The
 * rectangles are fixed in initView from the size fields.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

/**
 * 显示电源状态
 */

public class BatteryView extends View {

    /**
     * Inset of the green fill from each side of mainRect.
     */
    public int margin = 5;

    /**
     * Used both as the outline stroke width and as the inset of mainRect from the top, right and
     * bottom of the view.
     */
    public int boder = 4;

    public RectF mainRect;

    public RectF headRect;

    /**
     * Size in raw pixels; onMeasure reports exactly these and initView builds both rectangles from
     * them, so changing them after construction does not move the shapes.
     */
    public int width = 70;
    public int height = 40;
    public int headWidth = 6;
    public int headHeight = 10;

    public boolean isCharging;

    public float radius = 4f;

    public float power = 0;

    /**
     * Bound to the main looper so the animation runnable, and its invalidate calls, run on the UI
     * thread.
     */
    public Handler uiHandler;

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        uiHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    public BatteryView(Context context) {
        super(context);
        uiHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    /**
     * It takes about 50 steps of 0.02 to reach 1 and reset, so one sweep lasts roughly 2 seconds.
     */
    public Runnable runnable = () -> {
        power = (float) (power + 0.02);
        if (power >= 1f) {
            power = 0f;
        }

        invalidate();
        // Re-posts itself to keep the loop going. removeCallbacks in changeBatteryView or
        // onDetachedFromWindow stops it.
        uiHandler.postDelayed(this.runnable, 40);
    };

    private void changeBatteryView() {
        if (isCharging) {
            // 避免重复投递导致动画叠加
            uiHandler.removeCallbacks(runnable);
            // The first frame comes 40 ms later, matching the runnable's own period.
            uiHandler.postDelayed(runnable, 40);
        } else {
            uiHandler.removeCallbacks(runnable);
        }
    }

    private void initView() {
        // With the defaults the head spans x 0..6 and y 15..25, centred in the 40 px height by
        // integer division.
        headRect = new RectF(
                0,
                (height - headHeight) / 2,
                headWidth,
                (height + headHeight) / 2);

        float headWidth = headRect.width();
        // The body starts where the head ends: left 6, top 4, right 66, bottom 36, so it is 60 by
        // 32.
        mainRect = new RectF(
                headWidth,
                boder,
                width - boder,
                height - boder);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint headPaint = new Paint();
        headPaint.setStyle(Paint.Style.FILL);
        headPaint.setColor(getResources().getColor(R.color.textColorGrayLight));
        canvas.drawRect(headRect, headPaint);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(boder);
        paint.setColor(getResources().getColor(R.color.textColorGrayLight));
        canvas.drawRoundRect(mainRect, radius, radius, paint);

        Paint powerPaint = new Paint();
        powerPaint.setColor(Color.GREEN);
        // At power 0.5 the inner width is (60 - 10) * 0.5 = 25, giving a fill from x 36 to 61 and
        // y 9 to 31; power 0 gives an empty rectangle.
        int innerWidth = (int) ((mainRect.width() - margin * 2) * power);

        int left = (int) (mainRect.right - margin - innerWidth );
        int top = (int) (margin + mainRect.top);
        int right = (int) (mainRect.right - margin);
        int bottom = (int) (mainRect.bottom - margin);
        Rect rect = new Rect(left, top, right, bottom);

        canvas.drawRect(rect, powerPaint);


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop if setBattery marked the view as charging before it was attached.
        changeBatteryView();
    }

    @Override
    protected void onDetachedFromWindow() {
        uiHandler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs.
        setMeasuredDimension(width, height);
    }

    public void setBattery(int battery) {
        // Any other code clears charging and stops the loop. The switch below leaves power
        // unchanged for codes it does not list, including 0xfe, where the loop animates it
        // instead.
        isCharging = battery == 0xfe ;
        changeBatteryView();
        switch (battery) {
            case 1:
                power = 0;
                break;
            case 2:
                power = 0.1f;
                break;
            case 3:
                power = 0.2f;
                break;
            case 4:
                power = 0.5f;
                break;
            case 5:
                power = 0.75f;
                break;
            case 6:
                power = 0.9f;
                break;
            case 7:
                power = 1;
                break;
            case 0xff:
                power = 1;
                break;
        }
        // 为0时不做更新
        if (battery != 0) {
            invalidate();
        }
    }
}

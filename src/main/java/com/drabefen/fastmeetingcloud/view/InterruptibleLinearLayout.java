package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可按需拦截子控件触摸事件的布局
 */
public class InterruptibleLinearLayout extends LinearLayout {

    /**
     * 为 true 时拦截所有触摸事件，子控件收不到
     */
    public boolean interruptEvent = false;

    public InterruptibleLinearLayout(Context context) {
        super(context);
    }

    public InterruptibleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterruptibleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interruptEvent;
    }

    public void setInterruptEvent(boolean interruptEvent) {
        this.interruptEvent = interruptEvent;
    }
}

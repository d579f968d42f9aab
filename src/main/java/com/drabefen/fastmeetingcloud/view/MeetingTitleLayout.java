/*
 * A ConstraintLayout that takes every touch gesture away from its children while interruptEvent is
 * true; callers switch this with setInterruptEvent.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 可按需拦截子控件触摸事件的标题栏布局
 */

public class MeetingTitleLayout extends ConstraintLayout {

    public boolean interruptEvent = false;

    public MeetingTitleLayout(Context context) {
        super(context);
    }

    public MeetingTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true steals the events from the children, so this layout's own onTouchEvent
        // handles them; with false, children receive events as usual.
        return interruptEvent;
    }

    public void setInterruptEvent(boolean interruptEvent) {
        this.interruptEvent = interruptEvent;
    }
}

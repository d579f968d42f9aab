/*
 * ViewPager whose swiping can be switched off through isCanScroll. It also catches
 * IllegalArgumentException from the pager's own touch handling, logs it and returns the flag
 * instead. When isCanScroll is false both touch methods return false without calling the
 * superclass, so the pager neither intercepts nor consumes touches.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.drabefen.log.Logger;

public class CustomViewPager extends ViewPager {

    public boolean isCanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return isCanScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error("SystemError", e.getMessage());
            // On the exception the result is the flag itself: true while scrolling is enabled, so
            // the gesture stays claimed by the pager.
            return isCanScroll;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return isCanScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error("SystemError", e.getMessage());
            return isCanScroll;
        }
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }
}

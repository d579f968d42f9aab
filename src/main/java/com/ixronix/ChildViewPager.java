/*
 * Pager that takes every touch for itself, so its children never receive touch events, and reports
 * short taps to a TapListener. onTouchEvent keeps the latest touch position, stops the parent from
 * intercepting on down and move, and on up compares the lift point with the press point.
 */
package com.ixronix;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager：拦截所有触屏事件，并把点击（允许少量抖动）通知给监听者。
 */
public class ChildViewPager extends ViewPager {
    PointF downPoint = new PointF();
    PointF upPoint = new PointF();
    TapListener tapListener;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void notifyTap() {
        if (tapListener != null) {
            tapListener.onTap();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Updated on every event, so at ACTION_UP it holds the lift position.
        upPoint.x = ev.getX();
        upPoint.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            // 设定为不允许parent 拦截 当前事件 （viewgroup 事件自上而下走的）
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {

            // A tap is a lift within 2 pixels of the press on both axes, checked by exact float
            // equality against whole offsets: a press at x 10.0 and a lift at 12.0 counts, 10.0
            // and 10.5 does not. Taps are consumed; anything else goes to normal paging.
            if (downPoint.x == upPoint.x && downPoint.y == upPoint.y) {
                this.notifyTap();
                return true;
            } else if ((downPoint.x == upPoint.x || downPoint.x == upPoint.x - 1 || downPoint.x == upPoint.x + 1
                    || downPoint.x == upPoint.x - 2 || downPoint.x == upPoint.x + 2) && (downPoint.y == upPoint.y
                    || downPoint.y == upPoint.y - 1 || downPoint.y == upPoint.y + 1 || downPoint.y == upPoint.y - 2 || downPoint.y == upPoint.y + 2)) {
                // 这里之所以要判断是否点击了，主要是为了防止另类的抖动，暂时添加了前后各2个像素的偏移量
                this.notifyTap();
                return true;
            }
        }

        return super.onTouchEvent(ev);
    }

}

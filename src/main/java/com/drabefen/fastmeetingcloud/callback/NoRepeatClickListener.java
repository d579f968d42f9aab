/*
 * Click listener base that drops repeat clicks on the same view within 1000 ms and passes the rest
 * to onNoRepeatClick. It keeps each view's last accepted click time in a map that is shared by
 * every view this one instance listens to.
 */
package com.drabefen.fastmeetingcloud.callback;

import android.view.View;

import com.drabefen.log.Logger;

import java.util.HashMap;

/**
 * description 防止重复点击
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {
    public static final String TAG = "NoRepeatClickListener";
    // 默认防抖间隔时间1000ms
    public static final long DEFAULT_REPEAT_TIME = 1000;
    public HashMap<Object, Long> objects = new HashMap<>();

    @Override
    public void onClick(View v) {
        Long clickTime = objects.get(v);

        long nowTime = System.currentTimeMillis();
        // 防抖
        if (null == clickTime || nowTime - clickTime > DEFAULT_REPEAT_TIME) {
            // Only accepted clicks are recorded, so the window counts from the last accepted one:
            // clicks at 0, 800 and 1001 ms run, are dropped, then run.
            objects.put(v, nowTime);
            //防抖执行的方法(按钮点击间隔大于1000ms)
            onNoRepeatClick(v);
        } else {
            //拦截多次点击(按钮点击间隔小于1000ms)
            Logger.info(TAG, "repeat click v = " + v + " in "
                    + DEFAULT_REPEAT_TIME + " ms");
        }

    }

    /**
     * 继承该类需要复写的方法，相当于OnClickListener的onClick方法
     *
     * @param v 点击的View实例
     */
    public abstract void onNoRepeatClick(View v);
}

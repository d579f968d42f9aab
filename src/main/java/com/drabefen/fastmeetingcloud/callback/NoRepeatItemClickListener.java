/*
 * Item click listener base that forwards an item click to onNoRepeatItemClick only if the same row
 * view had no accepted click within intervalTime; otherwise it drops the click without logging.
 */
package com.drabefen.fastmeetingcloud.callback;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public abstract class NoRepeatItemClickListener implements AdapterView.OnItemClickListener {
    // 默认防抖间隔时间1000ms
    public static final long DEFAULT_REPEAT_TIME = 1000;
    /**
     * This is the window in ms that onItemClick reads. The no-arg constructor keeps 1000 and the
     * long constructor replaces it.
     */
    public long intervalTime = 1000;
    public HashMap<Object, Long> objects = new HashMap<>();

    public NoRepeatItemClickListener() {
    }

    public NoRepeatItemClickListener(long time) {
        intervalTime = time;
    }

    public abstract void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id);

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Long clickTime = objects.get(view);
        long nowTime = System.currentTimeMillis();
        //防抖
        if (null == clickTime || nowTime - clickTime > intervalTime) {
            objects.put(view, nowTime);
            //防抖执行的方法(点击间隔大于intervalTime)
            onNoRepeatItemClick(parent, view, position, id);
        }
    }
}

/*
 * When the timer fires, clears GGFWActivity's static refreshing flag. This runs on the Timer's own
 * thread, not the UI thread.
 */
package com.ixronix.NewUI;

import java.util.TimerTask;

/**
 * 定时器任务类：重置GGFWActivity的刷新标志。
 */
class ResetFlagTask2 extends TimerTask {

    final GGFWActivity  activity;

    ResetFlagTask2(GGFWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GGFWActivity.refreshing = false;
    }
}

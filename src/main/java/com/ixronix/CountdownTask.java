/*
 * Timer tick that first asks CountdownHandler to refresh the text, then lowers the welcome
 * countdown.
 */
package com.ixronix;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final WelcomejytActivity activity;
    final Timer timer;

    CountdownTask(WelcomejytActivity activity,Timer timer){
        this.activity=activity;
        this.timer=timer;
    }
    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(0);
        activity.countdown--;
        // Only an exact 0 stops the timer, so the count must start positive. A start of 3 cancels
        // the timer after the third tick.
        if (activity.countdown == 0) {
            timer.cancel();
        }
    }
}

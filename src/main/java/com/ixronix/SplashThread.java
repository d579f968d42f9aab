/*
 * Background thread that waits for the splash delay from imageHelper. Unless the user has already
 * started manually, it then opens IndexActivity with the aid extra and closes the welcome screen.
 */
package com.ixronix;

import android.content.Intent;

import com.ixronix.NewUI.IndexActivity;

class SplashThread extends Thread {

    final WelcomejytActivity activity;

    SplashThread(WelcomejytActivity activity){
        this.activity=activity;
    }



    @Override
    public void run() {
        super.run();
        try {

            Thread.sleep(activity.imageHelper.getDelayMillis());


        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short, and the navigation check below still runs.
            e.printStackTrace();
        }
        // StartClickListener clears this flag, so a manual start keeps the thread from opening a
        // second IndexActivity.
        if (activity.autoNavigate) {
            Intent intent = new Intent(activity.appContext,
                    IndexActivity.class);
            intent.putExtra("aid", activity.aid);
            activity.startActivity(intent);

            activity.finish();
        }
    }
}

/*
 * Start button on the welcome screen. It sets aid to "123", turns off automatic navigation, then
 * opens IndexActivity and finishes.
 */
package com.ixronix;

import android.content.Intent;
import android.view.View;

import com.ixronix.NewUI.IndexActivity;

class StartClickListener implements View.OnClickListener{


    final WelcomejytActivity activity;

    StartClickListener(WelcomejytActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View view) {
        activity.aid = "123";
        // This must be cleared before finishing so the still-sleeping SplashThread skips its own
        // startActivity.
        activity.autoNavigate = false;
        Intent intent = new Intent(activity.appContext,
                IndexActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

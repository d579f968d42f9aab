/*
 * Closes the reply screen when the attached view is clicked, by calling finish on the
 * FriendCircleContentReplyActivity it holds.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    ActivityFinishListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Finishes its FriendCircleContentReplyActivity when the attached view is tapped, leaving that
 * screen.
 */
package com.ixronix.friendcircle;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    BackButtonListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

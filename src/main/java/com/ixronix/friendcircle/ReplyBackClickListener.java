/*
 * Back handler for the reply list. It sets RESULT_OK before finish so the list screen, which
 * started this one with request code 0, receives a result.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.view.View;

class ReplyBackClickListener implements View.OnClickListener {

    final FriendCircleReplyListActivity activity;

    ReplyBackClickListener(FriendCircleReplyListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

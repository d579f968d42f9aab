/*
 * Closes the post detail screen with RESULT_OK. It hands back whether the user has praised, the
 * praise count and the comment count string, so the caller can update its list entry.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FinishWithResultListener implements View.OnClickListener {

    final FriendCircleContentActivity activity;

    FinishWithResultListener(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("isPraise",activity.praised);
        intent.putExtra("praise",activity.praiseCount);
        intent.putExtra("comment",activity.commentText);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}

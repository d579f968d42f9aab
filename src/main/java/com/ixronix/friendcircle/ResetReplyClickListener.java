/*
 * Switches the comment box back to a plain comment on the post and focuses it. Any reply target
 * chosen earlier is dropped.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ResetReplyClickListener implements View.OnClickListener {

    final FriendCircleContentActivity activity;
    ResetReplyClickListener(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentIndex = 0;
        activity.praiseStatus = "0";
        activity.draftText = "";
        activity.draftImage= "";
        activity.commentInput.setHint("发表评论");
        activity.commentInput.requestFocus();
    }
}

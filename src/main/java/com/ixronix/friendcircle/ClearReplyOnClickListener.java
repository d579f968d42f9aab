/*
 * When the comment box is tapped while empty, any pending reply target is dropped, so the next
 * post is a plain comment again.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ClearReplyOnClickListener implements View.OnClickListener {

    final FriendCircleContentActivity activity;
    ClearReplyOnClickListener(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Text already typed keeps the current reply target.
        if (activity.commentInput.getText().toString().equals("")) {
            activity.commentIndex = 0;
            activity.praiseStatus = "0";
            activity.draftText = "";
            activity.draftImage= "";
            activity.commentInput.setHint("发表评论");
        }
    }
}

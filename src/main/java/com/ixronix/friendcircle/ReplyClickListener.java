package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

/**
 * Handles a tap on one comment row. While the comment box is active, the tap closes the keyboard.
 * Otherwise it opens the box aimed at that comment: a plain comment for the user's own comment, or
 * a reply to someone else's.
 */
class ReplyClickListener implements View.OnClickListener {

    final int position;
    final FriendCircleContentActivity activity;

    ReplyClickListener(FriendCircleContentActivity activity, int pos) {
        this.activity = activity;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // Clearing focus makes ReplyFocusChangeListener reset the text and the reply target as
        // well.
        if (activity.commentVisible) {
            activity.commentInput.clearFocus();
            activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        } else {
            // 输出评论的文字
            Toast.makeText( activity.context,
                    activity.items.get(position).getContent(), Toast.LENGTH_SHORT)
                    .show();
            activity.inputMethodManager.showSoftInput(activity.commentInput, 0);
            activity.commentInput.requestFocus();
            // The comment's date field holds its author's phone. Matching the signed-in phone
            // means this is the user's own comment, so no reply target is set.
            if (activity.items.get(position).getDate()
                    .equals(activity.userDb.getPhoneNumber())) {
                activity.commentIndex = 0;
                activity.praiseStatus = "0";
                activity.draftText = "";
                activity.draftImage= "";
                activity.commentInput.setHint("发表评论:");
            } else {
                // In reply mode commentIndex is 1, praiseStatus holds the target comment id,
                // draftText the target name and draftImage the target phone.
                activity.commentIndex = 1;
                activity.praiseStatus = activity.items.get(position).getCommentId();
                activity.draftText = activity.items.get(position).getFromName();
                activity.draftImage = activity.items.get(position).getDate();
                activity.commentInput.setHint("回复" + activity.draftText);
            }
        }
    }
}

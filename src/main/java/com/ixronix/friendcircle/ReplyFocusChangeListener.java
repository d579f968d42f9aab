package com.ixronix.friendcircle;

import android.view.View;

/**
 * Tracks whether the comment input is active and keeps the keyboard in step with focus. When focus
 * is lost, it clears the typed text and reply target.
 */
class ReplyFocusChangeListener implements View.OnFocusChangeListener {

    final FriendCircleContentActivity activity;

    ReplyFocusChangeListener(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputMethodManager.showSoftInput(activity.commentInput, 0);
            // commentVisible is the flag that BackKeyListener and ReplyClickListener check.
            activity.commentVisible = true;
        } else {
            activity.commentVisible = false;
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.commentInput.getWindowToken(), 0);
            // Text typed before leaving the box is discarded, not kept as a draft.
            activity.commentInput.setText("");
            activity.commentIndex = 0;
            activity.praiseStatus = "0";
            activity.draftText = "";
            activity.draftImage= "";
            activity.commentInput.setHint("发表评论");
        }
    }
}

/*
 * Handles the Back key on the comment input. While the comment box is active, Back hides the
 * keyboard, clears focus and resets the reply target, so the next post is a plain comment.
 */
package com.ixronix.friendcircle;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final FriendCircleContentActivity activity;
    BackKeyListener(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press (ACTION_DOWN) of Back is consumed. Its release and every other key return
        // false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.commentVisible) {// 返回键关闭键盘
                activity.inputMethodManager.hideSoftInputFromWindow(
                        activity.commentInput.getWindowToken(), 0);
                activity.commentInput.clearFocus();
                activity.commentIndex = 0;
                activity.praiseStatus = "0";
                activity.draftText = "";
                activity.draftImage= "";
                activity.commentInput.setHint("发表评论");
            }
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Resets the reply target to a plain comment whether or not the input holds text, unlike
 * EmptyInputClickListener, then focuses the input.
 */
package com.ixronix.friendcircle;

import android.view.View;

/**
 * 将回复对象重置为发表评论的点击事件监听器
 */
class ResetReplyTargetListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    ResetReplyTargetListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentIndex = 0;
        activity.status = "0";
        activity.contentText = "";
        activity.avatarUrl = "";
        activity.commentEdit.setHint("发表评论");

        // 立即获得焦点
        activity.commentEdit.requestFocus();
    }
}

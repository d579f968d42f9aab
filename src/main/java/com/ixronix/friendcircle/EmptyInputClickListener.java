/*
 * When the reply input is tapped while empty, the reply target switches back to a plain comment;
 * SendCommentListener sends these fields as CMT, FHID, FHXM and FHCH, and a non-empty draft keeps
 * its target.
 */
package com.ixronix.friendcircle;

import android.view.View;

/**
 * 回复编辑框的点击事件监听器
 */
class EmptyInputClickListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    EmptyInputClickListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.commentEdit.getText().toString().equals("")){
            activity.commentIndex = 0;
            activity.status="0";
            activity.contentText="";
            activity.avatarUrl="";
            activity.commentEdit.setHint("发表评论");
        }
    }
}

/*
 * Handles a tap on the reply row at position. While activity.hasMore is true it only drops focus
 * and hides the keyboard. Otherwise it toasts the reply, opens the keyboard and sets the reply
 * target that SendCommentListener sends.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

class ReplyItemClickListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    final int position;
    ReplyItemClickListener(FriendCircleContentReplyActivity activity, int position){
        this.activity=activity;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if(activity.hasMore) {

            // 释放焦点并立即隐藏键盘
            activity.commentEdit.clearFocus();
            activity.inputMethod.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);
        }
        else {
            // position indexes replyList, so it must match the order in which rows were added to
            // commentContainer.
            Toast.makeText(activity.context, activity.replyList.get(position).getContent(),
                    Toast.LENGTH_SHORT).show();
            activity.inputMethod.showSoftInput(activity.commentEdit, 0);
            activity.commentEdit.requestFocus();

            // 点击评论视图，代表回复该主体
            if(activity.replyList.get(position).getDate().equals(activity.userInfo.getPhoneNumber())){
                activity.commentIndex =0;
                activity.status="0";
                activity.contentText="";
                activity.avatarUrl="";
                activity.commentEdit.setHint("发表评论:");
            }else {
                activity.commentIndex =1;
                activity.status= activity.replyList.get(position).getCommentId();
                activity.contentText= activity.replyList.get(position).getFromName();
                activity.avatarUrl= activity.replyList.get(position).getDate();
                activity.commentEdit.setHint("回复" + activity.contentText);
            }
        }
    }
}

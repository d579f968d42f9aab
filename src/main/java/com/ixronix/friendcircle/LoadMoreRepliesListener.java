/*
 * Appends the next batch of replies from activity.replyList to commentContainer as built rows,
 * each wired to activity.imageClickListener for its index. activity.pageStart is the shared
 * cursor: it marks the next reply to show and advances once per row. LoadRepliesCallback resets it
 * to 0 when comments reload.
 */
package com.ixronix.friendcircle;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * 加载更多评论按钮的点击事件监听器
 */
class LoadMoreRepliesListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    LoadMoreRepliesListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View v) {
        // 显示下一页评论
        activity.moreCommentView.setFocusable(true);

        // 从上次显示到的位置继续，显示到下标为9的倍数的评论为止
        for(int i= activity.pageStart; i<activity.replyList.size(); i++){
            LinearLayout commentLayout= new LinearLayout(activity.context);
            LinearLayout.LayoutParams commentParams= new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so the 30-pixel side inset does not scale with screen
            // density.
            commentParams.setMargins(30,0,30,0);
            commentLayout.setGravity(Gravity.CENTER_VERTICAL);
            commentLayout.setLayoutParams(commentParams);
            commentLayout.setOrientation(LinearLayout.VERTICAL);
            commentLayout.setBackgroundResource(R.color.grey_title_bg);

            // 评论的发送人
            TextView from= new TextView(activity.context);
            from.setTextSize(16.0f);
            from.setTextColor(Color.rgb(51,153,255));
            // 类型为1时同时显示回复对象
            from.setText(activity.replyList.get(i).getType().equals("1")? activity.replyList.get(i).getFromName()+"回复"+ activity.replyList.get(i).getToName()+": ":
                    activity.replyList.get(i).getFromName()+": ");

            // 评论的正文
            TextView commentText= new TextView(activity.context);
            commentText.setTextColor(Color.BLACK);
            commentText.setText(activity.replyList.get(i).getContent());

            commentLayout.addView(from);
            commentLayout.addView(commentText);

            View commentMaskView= new View(activity.context);

            // 添加到评论列表末尾
            activity.commentContainer.addView(commentLayout);
            // 给评论视图添加点击事件
            activity.commentContainer.getChildAt(i).setOnClickListener(activity.imageClickListener(i));

            // 如果到达末尾，则显示"没有更多评论了"的提示
            if(activity.pageStart== activity.replyList.size() -1){
                activity.moreCommentView.setText("没有更多评论了");
            }

            // 每9条为一页，到达页尾时退出
            if(activity.pageStart %9==0 && activity.pageStart !=0){
                activity.pageStart = activity.pageStart +1;
                break;
            }
            activity.pageStart = activity.pageStart +1;
        }

    }
}

/*
 * Shows or hides the emoji grid on each tap, attaching faceCache as its adapter when shown;
 * faceShown must match the grid's visibility, since the flag alone decides which way to switch.
 */
package com.ixronix.friendcircle;

import android.view.View;

/**
 * 表情按钮的点击监听器
 */
class ToggleGridListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    ToggleGridListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // 显示/隐藏表情面板
        if(activity.faceShown){
            activity.faceGrid.setVisibility(View.GONE);
        }else{
            activity.faceGrid.setVisibility(View.VISIBLE);
            activity.faceGrid.setAdapter(activity.faceCache);
        }
        activity.faceShown = !activity.faceShown;
    }
}

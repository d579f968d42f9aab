/*
 * Opens the detail screen for a tapped feed row, passing the row's author as "aid" and the whole
 * FriendCircleDetail as the serializable "fb", and waits for a result under request code 99.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 好友项目的点击事件监听器
 */
class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendCircleListActivity activity;
    FriendItemClickListener(FriendCircleListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到朋友圈明细页面
        if (position != activity.dataList.size() + 1) {
            // 减去列表头的占位
            position = position - 1;
            Intent intent = new Intent(activity.context, FriendCircleContentActivity.class);
            FriendCircleDetail friendCircleDetail = activity.dataList.get(position);
            intent.putExtra("aid", friendCircleDetail.getAuthor());
            Bundle bundle = new Bundle();
            bundle.putSerializable("fb", friendCircleDetail);

            intent.putExtras(bundle);

             //记录点击的位置
            activity.selectedIndex = position;
             //启动查看界面并获得返回值
            activity.startActivityForResult(intent, 99);

        }
    }
}

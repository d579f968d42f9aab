/*
 * Settings panel for the room list screen. It hides the server, screen-rotation, recent-device and
 * token-login rows that the base settings layout provides. It opens the feedback and about screens
 * with a custom slide animation. The video-type and show-device hooks are left as empty overrides.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.activity.FeedbackActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;

public class RoomListSettingLayout extends SettingLayout {

    public RoomListSettingLayout(Context context) {
        // Delegates with null attributes, as when the view is built in code.
        this(context, null);
    }

    public RoomListSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setServerVisibility() {//设置服务器栏是否显示
        // The server row is hidden unconditionally on this screen.
        rlSetServer.setVisibility(View.GONE);
        return;
    }

    @Override
    public void setRotateVisibility() {//设置屏幕旋转栏是否显示
        rlScreenRotate.setVisibility(View.GONE);
        return;
    }

    @Override
    public void receiveVideoTypeChanged(int videoType) {//接收返回不同视屏类型状态的方法

    }


    @Override
    public void showMyDeviceView() {//显示设置界面的“我最近的设备”

    }

    @Override
    public void setMyDeviceVisibility() {//隐藏设置界面的“我最近的设备”
        rlMyDevice.setVisibility(View.GONE);
    }

    @Override
    public void showFeedBackView() {
        // The context is cast to Activity to set the transition, so this layout must live in an
        // Activity context or the cast throws.
        Intent intent1 = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent1);
        ((Activity) context).overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    public void showAboutView() {
        Intent intent = new Intent(context, AboutActivity.class);
        Bundle bundle = new Bundle();
        // Passing true asks the about screen to show its update entry.
        bundle.putBoolean("isUpdateVisible", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);

    }

    @Override
    public void setLoginTokenVisibility() {//设置扫码登录显示隐藏
        // Starts empty so a missing user info counts the same as an empty level.
        String userLevel = "";
        if (GlobalData.getCurrentUserInfo() != null) {
            userLevel = GlobalData.getCurrentUserInfo().getUserLevel();
        }
        // Both branches hide the row, so the token-login row stays hidden whatever the user level
        // is.
        if (TextUtils.isEmpty(userLevel)) {
            rlTokenLogin.setVisibility(View.GONE);
        } else {
            rlTokenLogin.setVisibility(View.GONE);
        }
    }
}

package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.activity.FeedbackActivity;

/**
 * 入会前（未登录）的设置界面：可设置服务器，不显示屏幕旋转、我的设备和扫码登录，
 * 关于和意见反馈打开各自的界面
 */
public class JoinMeetingSettingLayout extends SettingLayout {

    public JoinMeetingSettingLayout(Context context) {
        this(context, null);
    }

    public JoinMeetingSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setServerVisibility() {
        rlSetServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRotateVisibility() {
        rlScreenRotate.setVisibility(View.GONE);
    }

    @Override
    public void setMyDeviceVisibility() {
        rlMyDevice.setVisibility(View.GONE);
    }

    @Override
    public void setLoginTokenVisibility() {
        // 未登录，不能扫码登录网站
        rlTokenLogin.setVisibility(View.GONE);
    }

    @Override
    public void receiveVideoTypeChanged(int videoType) {
        // 不在会中，接收视频线路在入会后生效
    }

    @Override
    public void showMyDeviceView() {
    }

    @Override
    public void showFeedBackView() {
        context.startActivity(new Intent(context, FeedbackActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    public void showAboutView() {
        Intent intent = new Intent(context, AboutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdateVisible", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }
}

/*
 * Full-screen personal menu popup with a background, change-info, cancel and account-cancellation
 * buttons. The constructor inflates the layout, binds views and click handlers through
 * ButterKnife, then sizes the window. show opens it centred on the activity's decor view only
 * while the activity is active and the popup is not already open. dismiss starts a 100 ms
 * fade-down animator and closes the window 100 ms later on the main thread. Both account buttons
 * open an account web page in WebViewActivity before dismissing.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.webview.WebViewActivity;

/**
 * 个人菜单项
 * 
 */
public class PersonMenuPopWindow extends BasePopWindow implements View.OnTouchListener {

    @BindView(R.id.popwindow_background)
    public RelativeLayout popBackground;
    @BindView(R.id.button_change_info)
    public Button changePersonInfo;
    @BindView(R.id.button_cancel)
    public Button personCancel;
    // 注销账号按钮
    @BindView(R.id.button_cancellation_register)
    public Button cancellationRegister;

    //创建实例对象需要的必要参数
    public Activity activity;

    public static final String LOGIN_CHANGE_INFO_URL = "https://ws.vendor.example/index/tokenLogin.json";

    public PersonMenuPopWindow(Activity activity) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.person_menu_popwindow, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initViews();
        initValues();
        initListeners();
    }

    @Override
    public void initViews(Object... parameters) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    public void initValues(Object... parameters) {

    }

    @Override
    public void initListeners(Object... parameters) {
    }

    public void show() {
        if (UiHelper.isActivityActive(activity) && !isShowing()){
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }

    /**
     * Counts from 0 up to 153 when showing, or from 153 down to 0 when hiding, over the given
     * number of ms. Show uses 350 ms and dismiss uses 100 ms.
     */
    private void startBackgroundTweenAnimation(boolean isShow, int duration) {
        ValueAnimator valueAnimator;
        if (isShow) {
            valueAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            valueAnimator = ValueAnimator.ofInt(153, 0);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void dismiss() {
        // The real close waits 100 ms, the same length as the hide animation. The delayed call
        // checks the activity again because it may have finished in between.
        startBackgroundTweenAnimation(false, 100);

        // 延时消息
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(UiHelper.isActivityActive(activity)){
                    // PersonMenuPopWindow.super reaches PopupWindow's dismiss from inside the
                    // Runnable. Calling dismiss() here would re-enter this override and post
                    // another delay.
                    PersonMenuPopWindow.super.dismiss();
                }
            }
        }, 100);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @OnClick(R.id.popwindow_background)
    public void onBackGroundClick() {
        dismiss();
    }

    @OnClick(R.id.button_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @OnClick(R.id.button_change_info)
    public void onChangeInfoClick(View view) {
        // The web page is started first; dismiss then closes the menu 100 ms later.
        jumpToBossUrl();
        dismiss();
    }

    @OnClick(R.id.button_cancellation_register)
    public void onCancelRegisterClick(View view) {
        jumpToBossUrl();
        dismiss();
    }

    /**
     * 打开账号信息网页
     */
    private void jumpToBossUrl() {
        // 跳转网页具体实现
        String url = ServerConfig.getAddress("WS_ENTRY") +
                "?accessToken=" + GlobalData.getAccessToken() + "&origin=android";

        // WebViewActivity gets its address from the "url" extra. For example, an entry address X
        // and token T become X?accessToken=T&origin=android.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        // The intent is built on the application context so it can be started whether or not a
        // current activity exists.
        Context application = ApplicationInstance.getInstance().getApplication();
        Intent intent = new Intent(application, WebViewActivity.class);
        intent.putExtras(bundle);

        // Uses the app-wide current activity, not this popup's own activity field.
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }else {
            // Starting an activity from the application context, outside any activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}

package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 铺满屏幕的对话框。构造时 showStatusBar 为 true 时保留系统状态栏（竖屏），false 时全屏
 * 不显示状态栏（横屏）。设置布局时绑定 @BindView 控件；子类在 initViews、initValues、
 * initListener 中初始化界面。
 */
public class FullScreenWithStatusBarDialog extends android.app.Dialog {

    public Context context;

    public FullScreenWithStatusBarDialog(Context context, boolean showStatusBar) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        init(context, showStatusBar);
    }

    public FullScreenWithStatusBarDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context, true);
    }

    private void init(Context context, boolean showStatusBar) {
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (showStatusBar) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void initViews() {
    }

    public void initValues() {
    }

    public void initListener() {
    }
}

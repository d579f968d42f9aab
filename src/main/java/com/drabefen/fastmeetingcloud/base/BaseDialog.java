package com.drabefen.fastmeetingcloud.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * 会议模块对话框的基类：无标题栏，设置布局时绑定 @BindView 控件；
 * 子类在 initViews、initValues、initListener 中初始化界面。
 */
public class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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

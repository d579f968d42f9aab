package com.bravodex.meetingui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.contacts.popup.PopupController;
import common.view.ViewUtils;
import f.j.b.whiteboard.PopupWindowOwner;

/**
 * 会议中弹窗的内容视图。随横竖屏切换布局，并可关闭所在的弹窗。
 */
public class BasePopupWindowContentView extends FrameLayout implements PopupWindowOwner {

    /**
     * 显示本视图的弹窗
     */
    public PopupWindowCorrelationListener popupListener;

    public BasePopupWindowContentView(Context context) {
        super(context);
    }

    public BasePopupWindowContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPopupWindowCorrelationListener(PopupWindowCorrelationListener listener) {
        this.popupListener = listener;
    }

    /**
     * 关闭弹窗
     */
    public void dismissPopup() {
        if (popupListener instanceof PopupController) {
            ((PopupController) popupListener).dismiss();
        }
    }

    /**
     * 收起本视图：回到弹窗中的上一个视图，没有时关闭弹窗
     */
    public void hidePopup() {
        if (popupListener instanceof PopupController) {
            ((PopupController) popupListener).showPending();
        }
    }

    /**
     * 显示本视图的弹窗；没有时为 null
     */
    public PopupController getPopupWindowBuilder() {
        return popupListener instanceof PopupController ? (PopupController) popupListener : null;
    }

    /**
     * 按当前屏幕方向准备布局，在交给弹窗显示之前调用
     */
    public void prepare() {
        if (ViewUtils.isLandscape(getContext())) {
            showLandscapeLayout();
        } else {
            showPortraitLayout();
        }
    }

    /**
     * 按横屏显示
     */
    public void showLandscapeLayout() {
        applyLandscapeLayout();
    }

    /**
     * 按竖屏显示
     */
    public void showPortraitLayout() {
        applyPortraitLayout();
    }

    public void applyLandscapeLayout() {
    }

    public void applyPortraitLayout() {
    }
}

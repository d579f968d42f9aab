package com.drabefen.fastmeetingcloud.callback;

/**
 * (菜单界面状态)改变监听
 */
public interface OnMenuStateChangeListener {
    // 菜单状态改变的回调
    void onStateChange(boolean isShow);
}

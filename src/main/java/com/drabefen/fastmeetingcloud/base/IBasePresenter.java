/*
 * Contract for presenters, with two lifecycle calls, start and onStop, that implementors define.
 */
package com.drabefen.fastmeetingcloud.base;

public interface IBasePresenter {

    /**
     * 初始化
     */
    void start();

    /**
     * 停止
     */
    void onStop();
}

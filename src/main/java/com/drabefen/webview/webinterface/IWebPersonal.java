/*
 * Personal center H5 page, with CallBack for user updates, logout and init.
 */
package com.drabefen.webview.webinterface;

/**
 * 个人中心h5接口
 */
public interface IWebPersonal {

    void initPage(String locate);

    interface CallBack{
        void updateUserInfo(String from);

        void logout();

        void initPage();
    }
}

/*
 * Registration H5 page: inherits the direction flags, sends the token, links and device id to JS,
 * opens URLs, and reports success.
 */
package com.drabefen.webview.webinterface;

/**
 * 注册h5接口
 */
public interface IWebRegister extends IBaseWebInterface{

    void initPage();
    void callJsInitPage(String locate, String token, String serviceUrl, String privacyUrl, String deviceId);
    void openUrl(String url, String matchApp);
    void registSuccess(String account, String password);
    void back();
}

/*
 * Picture verification page: setup, the verify result, and a base64 image sent to JS.
 */
package com.drabefen.webview.webinterface;

/**
 * 网页图片验证接口
 */
public interface IWebPictureVerify {

    void initPage();
    void verifyResult(String code,String msg);
    void callJsInitPage(String imageBase64);
}

/*
 * Callbacks for a web file-sharing page: setup, init data sent to JS, the share result with an
 * error code, and back.
 */
package com.drabefen.webview.webinterface;

import org.json.JSONArray;

/**
 * 网页文件共享接口
 */
public interface IWebFileShare {
    void initPage();
    void shareFinished(int error_code,String msg,JSONArray array);
    void callJsInitPage(String pageName, String identityCode, int type, int status, Object[] data);
    void back();
}

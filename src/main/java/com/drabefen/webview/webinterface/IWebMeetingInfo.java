/*
 * Meeting info page hooks for page setup and for sending initial data to JS.
 */
package com.drabefen.webview.webinterface;

public interface IWebMeetingInfo {

    void initPage();
    void callJsInitPage();
}

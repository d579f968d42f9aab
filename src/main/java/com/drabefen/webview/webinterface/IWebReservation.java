/*
 * Meeting reservation page: setup, copying or sharing the invitation, init data sent to JS, and
 * back.
 */
package com.drabefen.webview.webinterface;

/**
 * 预约会议H5接口
 */
public interface IWebReservation {
    void initPage();
    void popMeetingShare(String inviteUrl);
    void copyInvitation(String inviteUrl);
    void callJsInitPage(String pageName, String identityCode, String title, String name, Long startTime);
    void back();
}

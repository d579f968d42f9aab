/*
 * Meeting detail page callbacks: edit, start or cancel a meeting by id, copy or share invitations,
 * send init data and start results to JS, and go back.
 */
package com.drabefen.webview.webinterface;

/**
 * 会议详情
 */
public interface IWebMeetingDetail {

    void initPage();
    void editMeeting(Integer meetingId);
    void startMeeting(Integer meetingId);
    void cancelStartup(Integer meetingId);
    void copyInvitation(String inviteUrl);
    void popMeetingShare(String copyMsg);
    void callJsInitPage(String pageName, Long identityCode, int type, int status, String title, String name, Long time);
    void callJsStartMeetingResult(int type);
    void back();
}

package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;
import com.drabefen.webview.webinterface.BaseProtocol;
import com.drabefen.webview.webinterface.IWebMeetingDetail;

/**
 * 会议详情页面的协议类；页面参数由打开页面的一方放入 JavaScriptBridge
 */
public class WebMeetingDetail extends BaseProtocol implements IWebMeetingDetail {

    public static final String PAGE = "meetingDetail";

    public WebCreateMeeting createMeeting = new WebCreateMeeting();

    @Override
    public void initPage() {
        createJsonBuilder(PAGE, "initPage");
        JavaScriptBridge bridge = JavaScriptBridge.getInstance();
        String[] keys = {"token", "roomId", "openAudio", "openCamera", "interfaceDomain", "oauthVerify", "userId"};
        for (String key : keys) {
            buildDataMap.put(key, bridge.getJsBridgeParam(key));
        }
        setDataBean(buildDataMap);
        bridge.callJavaScript(buildJsonString());
    }

    /**
     * Opens the create-meeting page for this meeting.
     */
    @Override
    public void editMeeting(Integer meetingId) {
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        String url = GlobalData.addCheckoutAddress(ServerConfig.getAddress("MEETING_H5_CREATE_MEETING_PAGE"));
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        JavaScriptBridge.getInstance().registerJavaScriptBridge(WebCreateMeeting.class);
        JavaScriptBridge.getInstance().putJsBridgeParam("meetingId", meetingId);
    }

    /**
     * Enters the meeting's room the way the room list does.
     */
    @Override
    public void startMeeting(Integer meetingId) {
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity == null) {
            callJsStartMeetingResult(1);
            return;
        }
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_ROOM_LIST");
        intent.putExtra("roomId", (long) meetingId);
        activity.startActivity(intent);
        callJsStartMeetingResult(0);
    }

    @Override
    public void cancelStartup(Integer meetingId) {
        back();
    }

    @Override
    public void copyInvitation(String inviteUrl) {
        createMeeting.copyInvitation(inviteUrl);
    }

    @Override
    public void popMeetingShare(String copyMsg) {
        createMeeting.popMeetingShare(copyMsg);
    }

    @Override
    public void callJsInitPage(String pageName, Long identityCode, int type, int status, String title, String name, Long time) {
        createJsonBuilder(pageName, String.valueOf(identityCode));
        buildDataMap.put("type", type);
        buildDataMap.put("status", status);
        buildDataMap.put("title", title);
        buildDataMap.put("name", name);
        buildDataMap.put("time", time);
        setDataBean(buildDataMap);
        JavaScriptBridge.getInstance().callJavaScript(buildJsonString());
    }

    /**
     * 0: the room is being entered; 1: it could not be.
     */
    @Override
    public void callJsStartMeetingResult(int type) {
        createJsonBuilder(PAGE, "startMeetingResult");
        buildDataMap.put("type", type);
        setDataBean(buildDataMap);
        JavaScriptBridge.getInstance().callJavaScript(buildJsonString());
    }

    @Override
    public void back() {
        createMeeting.back();
    }
}

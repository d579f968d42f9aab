package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.webinterface.BaseProtocol;
import com.drabefen.webview.webinterface.IWebReservation;

/**
 * 预约（创建）会议页面的协议类
 */
public class WebCreateMeeting extends BaseProtocol implements IWebReservation {

    public static final String PAGE = "createMeeting";

    @Override
    public void initPage() {
        callJsInitPage(PAGE, "initPage", null, null, null);
    }

    /**
     * Sends the page its server, token and language; title, name and start time are sent when known.
     */
    @Override
    public void callJsInitPage(String pageName, String identityCode, String title, String name, Long startTime) {
        createJsonBuilder(pageName, identityCode);
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        buildDataMap.put("interfaceDomain", ServerConfig.getHomePageAddr());
        buildDataMap.put("oauthVerify", NetworkXML.getAuthorization(context));
        buildDataMap.put("meetingId", JavaScriptBridge.getInstance().getJsBridgeParam("meetingId"));
        buildDataMap.put("title", title);
        buildDataMap.put("name", name);
        buildDataMap.put("startTime", startTime);
        setDataBean(buildDataMap);
        JavaScriptBridge.getInstance().callJavaScript(buildJsonString());
    }

    @Override
    public void popMeetingShare(String inviteUrl) {
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.hst_invite_msg) + inviteUrl);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.hst_share_to)));
    }

    @Override
    public void copyInvitation(String inviteUrl) {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invitation", inviteUrl));
    }

    @Override
    public void back() {
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

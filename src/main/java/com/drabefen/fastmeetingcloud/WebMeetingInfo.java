/*
 * Pushes the room info page's start data to the web view. initPage logs and calls callJsInitPage,
 * which reads the token, interface domain, auth value and room id from the JavaScriptBridge
 * parameter store. It puts them into the inherited buildDataMap under a roomInfo/initPage builder
 * and sends the built JSON through the bridge.
 */
package com.drabefen.fastmeetingcloud;

import common.view.ViewUtils;

import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.webinterface.BaseProtocol;
import com.drabefen.webview.webinterface.IWebMeetingInfo;

public class WebMeetingInfo extends BaseProtocol implements IWebMeetingInfo {

    public static final String PAGE = "roomInfo";

    @Override
    public void callJsInitPage() {
        createJsonBuilder(PAGE, "initPage");
        String token = (String) JavaScriptBridge.getInstance().getJsBridgeParam("token");
        String interfaceDomain = (String) JavaScriptBridge.getInstance().getJsBridgeParam("interfaceDomain");
        String oAuthVerify = (String) JavaScriptBridge.getInstance().getJsBridgeParam("oauthVerify");
        // Casting to Long and unboxing to long throws NullPointerException if no room parameter is
        // stored, and ClassCastException if it is not a Long. The String casts above throw
        // ClassCastException for other types but pass null through.
        long room = (Long) JavaScriptBridge.getInstance().getJsBridgeParam("room");
        buildDataMap.put("room", room);
        buildDataMap.put("token", token);
        buildDataMap.put("interfaceDomain", interfaceDomain);
        buildDataMap.put("oauthVerify", oAuthVerify);
        setDataBean(buildDataMap);
        ViewUtils.log("WebMeetingInfo", ""+buildJsonString());
        JavaScriptBridge.getInstance().callJavaScript(buildJsonString());
    }

    @Override
    public void initPage() {
        ViewUtils.log("WebMeetingInfo", "initPage");
        callJsInitPage();
    }
}

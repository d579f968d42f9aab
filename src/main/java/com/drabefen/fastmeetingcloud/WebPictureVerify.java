/*
 * Sends the picture verification page its start data. initPage calls callJsInitPage with an empty
 * phone number, which is put under mobile in a fresh one-entry map instead of the inherited
 * buildDataMap, then sent as JSON through the JavaScriptBridge.
 */
package com.drabefen.fastmeetingcloud;

import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.webinterface.BaseProtocol;
import com.drabefen.webview.webinterface.IWebPictureVerify;

import java.util.HashMap;

@Deprecated
public class WebPictureVerify extends BaseProtocol implements IWebPictureVerify {

    public static final String TAG = "WebPictureVerify";

    @Override
    public void initPage() {
        callJsInitPage("");
    }

    @Override
    public void verifyResult(String captchaKey, String captchaCode) {

    }

    @Override
    public void callJsInitPage(String phoneNum) {
        createJsonBuilder("pictureVerify", "initPage");
        // Capacity 1 because the map only ever holds the single mobile entry.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("mobile", phoneNum);
        setDataBean(map);
        String json = buildJsonString();
        JavaScriptBridge.getInstance().callJavaScript(json);
    }


}

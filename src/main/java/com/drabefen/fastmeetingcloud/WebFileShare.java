package com.drabefen.fastmeetingcloud;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.webinterface.BaseProtocol;
import com.drabefen.webview.webinterface.IWebFileShare;

import org.json.JSONArray;

/**
 * 网页文件共享页面的协议类：页面取得要共享的文件（resId、fileName），共享结束后回报结果
 */
public class WebFileShare extends BaseProtocol implements IWebFileShare {

    public static final String PAGE = "fileShare";

    @Override
    public void initPage() {
        JavaScriptBridge bridge = JavaScriptBridge.getInstance();
        callJsInitPage(PAGE, "initPage", 0, 0,
                new Object[]{bridge.getJsBridgeParam("resId"), bridge.getJsBridgeParam("fileName")});
    }

    /**
     * A non-zero error code shows the page's message; success closes the page.
     */
    @Override
    public void shareFinished(int error_code, String msg, JSONArray array) {
        if (error_code != 0) {
            ToastUtils.shortToast(msg);
            return;
        }
        back();
    }

    @Override
    public void callJsInitPage(String pageName, String identityCode, int type, int status, Object[] data) {
        createJsonBuilder(pageName, identityCode);
        buildDataMap.put("type", type);
        buildDataMap.put("status", status);
        buildDataMap.put("resId", data[0]);
        buildDataMap.put("fileName", data[1]);
        setDataBean(buildDataMap);
        JavaScriptBridge.getInstance().callJavaScript(buildJsonString());
    }

    @Override
    public void back() {
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

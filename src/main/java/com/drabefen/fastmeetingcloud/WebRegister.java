/*
 * Backs the web registration page. initPage collects the home page address and the stored
 * authorization token and passes them, with fixed client details, to callJsInitPage, which sends
 * them to the page through the JavaScriptBridge. When the page reports success, registSuccess
 * opens the login activity with the new credentials, and openUrl opens links in an outside viewer.
 * Both start from the current activity, or from the application context when none is current.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.webinterface.BaseProtocol;
import com.drabefen.webview.webinterface.IWebRegister;

public class WebRegister extends BaseProtocol implements IWebRegister {

    public static final String PAGE = "register";

    public static final String TAG = "WebRegister";

    /**
     * Sends the init data of the register page to the H5 page.
     */
    @Override
    public void callJsInitPage(String serverAddress, String token, String clientVersion,
                               String clientSource, String agentCode) {
        createJsonBuilder(PAGE, "initPage");
        // Keys match those WebMeetingInfo sends: serverAddress goes under interfaceDomain and the
        // token under oauthVerify.
        buildDataMap.put("interfaceDomain", serverAddress);
        buildDataMap.put("oauthVerify", token);
        buildDataMap.put("clientVersion", clientVersion);
        buildDataMap.put("clientSource", clientSource);
        buildDataMap.put("agentCode", agentCode);
        setDataBean(buildDataMap);
        JavaScriptBridge.getInstance().callJavaScript(buildJsonString());
    }

    @Override
    public void initPage() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        String token = NetworkXML.getAuthorization(context);
        // Arguments map in order to serverAddress, token, clientVersion, clientSource and
        // agentCode; the last three are fixed literals.
        callJsInitPage(ServerConfig.getHomePageAddr(), token, "1.0", "Android", "Android");
    }

    @Override
    public void registSuccess(String username, String password) {
        Context context = ApplicationInstance.getInstance().getApplication();
        Intent intent = new Intent(context, AccountLoginActivity.class);

        // Credentials reach the login screen as intent extras, together with a password grant type
        // and a custom action string.
        intent.setAction("INTENT_ACTION_REGISTER_SUCCESS_LOGIN");
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", username);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");

        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is set only on the application-context path.
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void back() {

    }

    @Override
    public void openUrl(String location, String url) {

        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing component and selector leaves the system to resolve a handler from ACTION_VIEW,
        // the BROWSABLE category and the URI alone. startActivity throws ActivityNotFoundException
        // when nothing handles the URI.
        intent.setComponent(null);
        intent.setSelector(null);
        // Same fallback as registSuccess: with no current activity, the application context starts
        // the viewer in a new task.
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationInstance.getInstance().getApplication().startActivity(intent);
        } else {
            activity.startActivity(intent);
        }


    }
}

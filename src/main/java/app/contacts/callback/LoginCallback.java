/*
 * Handles the reply to an IM re-login request made from the conversations tab. On transport
 * failure it only shows a toast for host-lookup or connect errors. On a reply with code 10000 it
 * hides the login dialog, posts a connect event, shows the conversation list, stores the cookie,
 * token, login flag and staff id in the fragment's preferences, initialises the IM controller,
 * connects with the token, then saves a salted PBKDF2 hash of the credentials. Other codes show a
 * password-error or a general-failure toast.
 */
package app.contacts.callback;

import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;

import com.ixronix.jytusm.application.WZApplication;
import com.ixronix.jytusm.bean.IMConnectEvent;
import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.wizhe.jytusm.R;

import app.group.message.ImController;
import app.net.ResponseCallback;
import app.util2.TextUtils2;
import fingerprint.json.PrefsManager;
import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM重登回调
 */
public class LoginCallback extends ResponseCallback.RawCallback {

    /**
     * The fragment supplies the views, dialog, preferences and context that onSuccess updates, so
     * it must still be attached when the reply arrives.
     */
    private final ConversationsTabFragment fragment;
    private final String username;
    private final String password;

    public LoginCallback(ConversationsTabFragment fragment,String userName, String password) {
        this.fragment = fragment;
        this.username = userName;
        this.password = password;
    }

    @Override
    public void onFailure(Call request, Exception transportError) {
        // Only the host-lookup and ConnectException cases show a toast; any other transport error
        // is dropped silently.
        if (TextUtils2.exceptionContains(transportError, "", "UnknownHostException")) {
            fragment.showToast(fragment.getResources().getString(R.string.network_disconnection), 1500);
        } else if (transportError.toString().contains("ConnectException")) {
            fragment.showToast(fragment.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object payload) {
        final Response response = (Response) payload;
        final String respText;
        try {
            // OkHttp lets a response body be read only once, so the text is kept here and parsed a
            // single time.
            respText = response.body().string();
            JSONObject resultObj = new JSONObject(respText);
            if (resultObj.optInt("code") == 10000) {
                fragment.loginDialog.dismiss();
                EventBus.getDefault().post(new IMConnectEvent(1));
                fragment.tv_loginIM.setVisibility(View.GONE);
                fragment.container.setVisibility(View.VISIBLE);
                List<String> headers = response.headers().values("Set-Cookie");

                // Only the first Set-Cookie value is kept; with no such header, null is stored
                // under "cookie".
                String cookie = headers.isEmpty() ? null : headers.get(0);
                headers.toString();
                JSONObject resultJ = resultObj.optJSONObject("result");
                JSONObject staffJ = resultJ.optJSONObject("staff");
                // Each preference is written and committed on its own editor, so every key is
                // saved synchronously before the next step runs.
                SharedPreferences.Editor cookieEditor = fragment.helper.prefs.edit();
                cookieEditor.putString("cookie", cookie);
                cookieEditor.commit();

                String token = resultJ.optString("token");
                SharedPreferences.Editor tokenEditor = fragment.helper.prefs.edit();
                tokenEditor.putString("ryToken", token);
                tokenEditor.commit();

                SharedPreferences.Editor loginEditor = fragment.helper.prefs.edit();
                loginEditor.putBoolean("isRyLogin", true);
                loginEditor.commit();

                String userId = staffJ.optString("id");
                SharedPreferences.Editor userIdEditor = fragment.helper.prefs.edit();
                userIdEditor.putString("userId", userId);
                userIdEditor.commit();

                ImController controller = new ImController();
                // The controller is initialised before the connect call below, so IM setup exists
                // when the connection starts.
                controller.init(fragment.context);
                // 连接融云服务器
                WZApplication.connectIM(resultJ.optString("token"));

                StringBuffer sb = new StringBuffer();
                // Username and password are joined with no separator, so "ab"+"c" and "a"+"bc"
                // give the same input.
                sb.append(username).append(password);
                PrefsManager prefsManager = PrefsManager.getInstance();
                byte[] salt = new byte[16];
                new SecureRandom().nextBytes(salt);
                // A fresh 16-byte salt is drawn on every successful login, and 10000 iterations
                // with a 256-bit key length give a 32-byte hash.
                byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                        .generateSecret(new PBEKeySpec(sb.toString().toCharArray(), salt, 10000, 256)).getEncoded();
                // Stored as salt:hash in Base64 without line breaks, which is 24 + 1 + 44 = 69
                // characters.
                String encoded = Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
                prefsManager.editor.putString("sp_a_p", encoded);
                prefsManager.editor.commit();

            } else if (resultObj.optInt("code") == 10101 || resultObj.optInt("code") == 10100) {
                fragment.showLongToast(fragment.getString(R.string.IMLoginDialog_pwdError));
            } else {
                fragment.showLongToast(fragment.getString(R.string.IMLoginDialog_loginFail));
            }

        } catch (JSONException | IOException | GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the reply to a login request made from an IndexTabActivity. Failed calls show a timed
 * warning dialog, but only for unknown-host or connect errors. A successful reply whose code is
 * 10000 stores the first Set-Cookie value, the result token, a login flag and the staff id in the
 * activity's preferences. It then initialises the IM controller and connects it with that token,
 * and saves a salted PBKDF2 hash of the account and secret parts. Any other code leaves state
 * unchanged.
 */
package app.apply;

import android.content.SharedPreferences;
import android.util.Base64;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.application.WZApplication;
import com.wizhe.jytusm.R;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.group.message.ImController;
import app.net.ResponseCallback;
import app.prefs.AppPreferences;
import app.util2.TextUtils2;
import fingerprint.json.PrefsManager;

public class LoginCallback extends ResponseCallback.RawCallback {
    public final IndexTabActivity activity;
    /**
     * The PBKDF2 password is accountPart followed directly by secretPart, with no separator.
     */
    public final String accountPart;
    public final String secretPart;

    public LoginCallback(IndexTabActivity indexTabActivity, String accountPart, String secretPart) {
        this.activity=indexTabActivity;
        this.accountPart=accountPart;
        this.secretPart=secretPart;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // Unknown-host errors get the network message and connect errors get the server message;
        // any other exception shows nothing.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(okhttp3.Response response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optInt("code") == 10000) {
                List<String> cookies = response.headers().values("Set-Cookie");
                // Only the first Set-Cookie header is kept; with none, null is stored under
                // "cookie".
                String accessToken = cookies.isEmpty() ? null : cookies.get(0);
                cookies.toString();
                JSONObject jsonObject_dat = jsonObject.optJSONObject("result");
                JSONObject pers = jsonObject_dat.optJSONObject("staff");
                // Each key goes through its own editor and is committed synchronously before the
                // next is written.
                SharedPreferences.Editor edit = this.activity.appPrefs.prefs.edit();
                edit.putString("cookie", accessToken);
                edit.commit();
                AppPreferences appPrefs = activity.appPrefs;
                SharedPreferences.Editor tokenEdit = appPrefs.prefs.edit();
                tokenEdit.putString("ryToken", jsonObject_dat.optString("token"));
                tokenEdit.commit();
                SharedPreferences.Editor loginEdit = activity.appPrefs.prefs.edit();
                loginEdit.putBoolean("isRyLogin", true);
                loginEdit.commit();
                SharedPreferences.Editor userEdit = activity.appPrefs.prefs.edit();
                userEdit.putString("userId", pers.optString("id"));
                userEdit.commit();
                new ImController().init(activity.activity);
                // The token used to connect is the same value just stored under "ryToken".
                WZApplication.connectIM(jsonObject_dat.optString("token"));
                // A fresh 16-byte salt is drawn on each login, so the stored value changes even
                // when the input is the same.
                byte[] salt = new byte[16];
                new SecureRandom().nextBytes(salt);
                byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                        .generateSecret(new PBEKeySpec(new StringBuilder().append(accountPart).append(secretPart).toString().toCharArray(), salt, 10000, 256)).getEncoded();
                // The stored form is "salt:hash". The 16-byte salt becomes 24 Base64 characters
                // and the 32-byte (256-bit) hash becomes 44.
                String encoded = Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
                PrefsManager instance = PrefsManager.getInstance();
                instance.editor.putString("sp_a_p", encoded);
                instance.editor.commit();
            }
        } catch (JSONException | IOException | GeneralSecurityException e) {
            // Parse, read and crypto failures are only printed, and no dialog is shown.
            e.printStackTrace();
        }
    }
}

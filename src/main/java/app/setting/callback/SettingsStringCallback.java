/*
 * String-response callback for the settings screen. Failures go to the exception describer with an
 * empty second argument, and success only casts the reply to a String.
 */
package app.setting.callback;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import com.ixronix.jytusm.activity.setting.SettingsActivity;

import okhttp3.Call;

public class SettingsStringCallback extends ResponseCallback.StringCallback {

    /**
     * The activity argument is accepted but not stored.
     */
    public SettingsStringCallback(SettingsActivity activity) {
    }

    @Override
    public void onFailure(Call request, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
    }
}

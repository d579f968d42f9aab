/*
 * Handles the version-check response for the tab activity. When code is 0 and the server's version
 * equals the installed version name, it compares the server's dex value with the locally computed
 * dex CRC; on a mismatch it calls IndexTabActivity.handleDexMismatch and stops. Otherwise it saves
 * yszcUrl and, if the user has not accepted yet, shows a protocol dialog that cannot be cancelled,
 * wiring its buttons to DialogFinishClickListener and PrivacyAgreeListener, both of which receive
 * this callback.
 */
package app.apply;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.ixronix.jytusm.activity.IndexTabActivity;

import io.rong.callkit.R;

import app.chat.ui.ProtocolDialog;
import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import analytics.agent.AppUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckCallback extends ResponseCallback.StringCallback {
    public final IndexTabActivity activity;

    public VersionCheckCallback(IndexTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(Object response) {
        final String str = (String) response;
        try {
            JSONObject shellObject = new JSONObject(str.toString());
            int code = shellObject.optInt("code");
            if (code == 0) {
                // getJSONObject throws if data is absent; the catch below then skips every later
                // step.
                JSONObject baseObject = shellObject.getJSONObject("data");
                String version = baseObject.optString("version");
                String dexCrc = baseObject.optString("dex");
                // For the same version, the installed dex checksum must match the server's
                if (AppUtils2.getVersionName(activity.activity).equals(version)) {
                    long realCrc = CommonUtils.getDexCrc(activity.activity);
                    // The CRC is compared as decimal text, so a CRC of 305419896 must match the
                    // string "305419896" exactly.
                    if (!dexCrc.equals(String.valueOf(realCrc))) {
                        realCrc = CommonUtils.getDexCrc(activity.activity);
                        IndexTabActivity.handleDexMismatch(activity);
                        return;
                    }
                    realCrc = CommonUtils.getDexCrc(activity.activity);
                }
                activity.appPrefs.setYszcUrl(baseObject.optString("yszcUrl"));
                SharedPreferences prefs = activity.appPrefs.prefs;
                // The flag defaults to false, so the dialog appears on each check until
                // PrivacyAgreeListener commits true.
                boolean isUserPermit = prefs.getBoolean("isUserPermit", false);
                if (!isUserPermit) {
                    final ProtocolDialog dialog = new ProtocolDialog.Builder(activity.activity).build();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();

                    TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
                    TextView confirmButton = (TextView) dialog.findViewById(com.wizhe.jytusm.R.id.tv_yes);
                    cancelButton.setOnClickListener(new DialogFinishClickListener(this, dialog));
                    confirmButton.setOnClickListener(new PrivacyAgreeListener(this, dialog));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

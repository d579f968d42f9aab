package app.feedback;

import android.widget.Toast;

import app.net.ResponseCallback.StringCallback;
import app.util2.TextUtils2;

import com.ixronix.jytusm.application.WZApplication;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveResultCallback extends StringCallback {

    @Override
    public void onFailure(Call request, Exception e) {

        // Only these two exception kinds show a toast; any other failure is dropped silently.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            Toast.makeText(WZApplication.instance, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (e.toString().contains("ConnectException")) {
            Toast.makeText(WZApplication.instance, "服务器罢工了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object response) {
        // Assumes the response is a String; any other type throws ClassCastException.
        String content = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt yields 0 when "code" is missing, so a body without a code counts as success.
            int code = jsonObject.optInt("code");

            if (code == 0){
                Toast.makeText(WZApplication.instance, "保存成功", Toast.LENGTH_LONG).show();
            } else {
                // getString throws when "msg" is absent, and that failure is only logged.
                Toast.makeText(WZApplication.instance, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

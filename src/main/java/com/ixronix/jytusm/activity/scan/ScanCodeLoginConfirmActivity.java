/*
 * Asks the user to confirm a scanned single sign-on login. onCreate binds the views and reads the
 * uuid extra that the scanner put in the Intent. Tapping login sends that uuid to the verify
 * endpoint, with the stored mobile number in SsoApi's header map, and the reply decides whether
 * the screen closes or shows the server's message. Back and cancel only finish the activity.
 */
package com.ixronix.jytusm.activity.scan;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.net.Http;
import app.net.ResponseCallback;
import app.net.SsoApi;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanCodeLoginConfirmActivity extends BaseActivity {

    /**
     * Replaced in onCreate by the "uuid" extra, which is null when the Intent carries none.
     */
    public String uuid = "";
    public SsoApi loginApi;

    @BindView(R.id.tv_login)
    public TextView tv_login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_login_confirm);
        ButterKnife.bind(this);

        // Built once per activity; every later login tap reuses its headers map.
        loginApi = new SsoApi(this.activity);

        uuid = getIntent().getStringExtra("uuid");
    }

    @OnClick({R.id.iv_back, io.rong.callkit.R.id.tv_cancel, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
            // The cancel id comes from the Rong call kit's resource class, so the layout must hold
            // a view with that id.
            case io.rong.callkit.R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_login:
                // 登录验证
                showLoadingDialog("登录验证中...");
                String mobile = appPrefs.getMobile();

                HashMap params = new HashMap<>();
                // The mobile number goes into loginApi.headers, not into params, which is
                // sent empty.
                loginApi.headers.put("mobile", mobile);
                // The uuid is URI-encoded before it is appended as the query value.
                Http.request(activity, "https://sso.portal.example/auth/verify?uuid=" + Uri.encode(uuid), params,
                        loginApi.headers, new ResponseCallback.StringCallback() {
                    @Override
                    public void onFailure(Call request, Exception e) {
                        // Both callbacks dismiss the dialog first, so it closes whatever the
                        // outcome.
                        loadingDialog.dismiss();
                        String ms = e+"";
                    }

                    @Override
                    public void onSuccess(Object response) {
                        String body = (String)response;
                        loadingDialog.dismiss();

                        try {
                            JSONObject object = new JSONObject(body);
                            // Code 0 shows a toast and finishes this screen. Any other code shows
                            // the "msg" field. If msg is missing, getString throws and the catch
                            // only logs, so the screen stays open with no message.
                            if(object.optInt("code") == 0){
                                Toast.makeText(activity,"验证成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                showShortToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }
}

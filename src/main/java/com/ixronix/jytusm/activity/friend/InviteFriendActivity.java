package com.ixronix.jytusm.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.net.ImApi;
import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友: finds a user of the exchange system by mobile number and opens their card, where the
 * friend request is sent.
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
    public EditText et_mobile;
    public ImApi imApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        et_mobile = findViewById(R.id.et_mobile);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_search).setOnClickListener(this);
        imApi = new ImApi(activity);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_search) {
            String mobile = TextUtils2.getTrimmedText(et_mobile);
            if (!CommonUtils.isPhoneNumber(mobile)) {
                showWarningDialog("请输入正确的手机号", 1500);
                return;
            }
            imApi.queryUserIdsByMobiles(new JSONArray().put(mobile), new ResponseCallback.StringCallback() {
                @Override
                public void onFailure(Call request, Exception e) {
                    if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
                        showWarningDialog(getResources().getString(R.string.network_disconnection), 1500);
                    } else if (e.toString().contains("ConnectException")) {
                        showWarningDialog(getResources().getString(R.string.server_disconnection), 1500);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        JSONObject res = new JSONObject((String) o);
                        JSONArray result = res.optJSONArray("result");
                        if (res.optInt("code") == 10000 && result != null && result.length() > 0) {
                            // Only the id goes along; the card loads the user's name and mobile.
                            startActivity(new Intent(activity, FriendInfoActivity.class)
                                    .putExtra("id", result.getJSONObject(0).optString("id")));
                        } else {
                            showInfoDialog("该用户不在信息交换系统中", 1500);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

package com.ixronix.jytusm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.ApplySystemActivity;
import com.ixronix.jytusm.activity.UserInfoActivity;
import com.ixronix.jytusm.activity.setting.SettingsActivity;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.AppUpdateFragment;
import app.contacts.adapter.WebAppAdapter;
import app.contacts.callback.BadgeCountCallback;
import app.contacts.callback.IdentitySelectCallback;
import app.contacts.callback.MyServiceItemClickListener;
import app.contacts.callback.UserInfoRequestCallback;
import app.net.ResponseCallback;
import app.net.SsoApi;
import okhttp3.Call;

/**
 * 我的服务: the user and the current identity (identity and unit), the apps of that identity with
 * the unread notice count, the profile and the settings. The chosen identity is made current on the
 * server, then the tokens and the apps are fetched again.
 */
public class MyServiceFragment extends AppUpdateFragment {
    public View rootView;
    public TextView tv_name;
    public TextView tv_description;
    public TextView tv_applySystem;
    public GridView gv_webApp;
    public List<Map<String, Object>> webApps = new ArrayList<>();
    public WebAppAdapter webAppAdapter;
    public List<String> titles = new ArrayList<>();
    public List<Map<String, Object>> items = new ArrayList<>();
    public SsoApi apiClient2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_service, container, false);
            tv_name = rootView.findViewById(R.id.tv_name);
            tv_description = rootView.findViewById(R.id.tv_description);
            tv_applySystem = rootView.findViewById(R.id.tv_applySystem);
            tv_applySystem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, ApplySystemActivity.class));
                }
            });
            gv_webApp = rootView.findViewById(R.id.gv_webApp);
            webAppAdapter = new WebAppAdapter(context, webApps, 2);
            gv_webApp.setAdapter(webAppAdapter);
            gv_webApp.setOnItemClickListener(new MyServiceItemClickListener(this));
            rootView.findViewById(R.id.ll_userInfo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, UserInfoActivity.class));
                }
            });
            rootView.findViewById(R.id.tv_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, SettingsActivity.class));
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_name.setText(helper.getName());
        if (helper.isLogin()) {
            loadIdentities();
        }
    }

    /** The identities of the user: one is taken at once, several are offered unless one is current. */
    public void loadIdentities() {
        apiClient2 = new SsoApi(context);
        apiClient2.authIdentity(context, new IdentitySelectCallback(this));
    }

    /** The apps of the current identity, then the unread notice count shown on the notice app. */
    public void loadWebApps() {
        apiClient2 = new SsoApi(context);
        apiClient2.getMyApps(context, new ResponseCallback.StringCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                if ((e + "").contains("UnknownHostException")) {
                    showWarning(getResources().getString(R.string.network_disconnection), 1500);
                } else if (e.toString().contains("ConnectException")) {
                    showWarning(getResources().getString(R.string.server_disconnection), 1500);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == 0) {
                        webApps.clear();
                        JSONArray array = object.optJSONArray("data");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject app = array.getJSONObject(i);
                                Map<String, Object> map = new HashMap<>();
                                map.put("sysname", app.opt("sysname"));
                                map.put("icon", app.opt("icon"));
                                map.put("url", app.opt("url"));
                                map.put("sysid", app.opt("sysid"));
                                map.put("ver", app.opt("ver"));
                                map.put("color", app.opt("color"));
                                webApps.add(map);
                            }
                        }
                        webAppAdapter.notifyDataSetChanged();
                        apiClient2.countUnreadNotices(context, new BadgeCountCallback(MyServiceFragment.this));
                    } else {
                        showToast(object.getString("msg"), 1500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Makes the chosen identity (and unit) the current one on the server. */
    public static void submitIdentity(MyServiceFragment fragment, Map<String, Object> item) {
        JSONObject jsonObject = new JSONObject();
        JSONObject personalType = new JSONObject();
        JSONObject unit = new JSONObject();
        try {
            personalType.put("code", String.valueOf(item.get("identityCode")));
            personalType.put("id", String.valueOf(item.get("identityId")));
            personalType.put("name", String.valueOf(item.get("identityName")));
            unit.put("deptCode", String.valueOf(item.get("unitCode")));
            unit.put("deptId", String.valueOf(item.get("unitId")));
            unit.put("deptName", String.valueOf(item.get("unitName")));
            unit.put("deptPid", String.valueOf(item.get("unitPid")));
            unit.put("tree_operation", String.valueOf(item.get("unitTreeOperation")));
            jsonObject.put("personalType", personalType);
            jsonObject.put("unit", unit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.apiClient2 = new SsoApi(fragment.context);
        fragment.apiClient2.setCurrentPersonalType(fragment.helper.getPersonalId(), jsonObject, fragment.context,
                new UserInfoRequestCallback(fragment));
    }
}

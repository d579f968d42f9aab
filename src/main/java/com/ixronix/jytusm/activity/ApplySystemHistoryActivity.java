package com.ixronix.jytusm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.ApplySystemHistoryHolder;
import app.apply.ApplySystemListCallback2;
import app.apply.HistorySpinnerListener;
import app.contacts.adapter.ApplyHistoryAdapter;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请记录: the systems the user applied for in a spinner; querying one lists its applications with
 * their audit state (pending rows name their auditors, who can be dialled).
 */
public class ApplySystemHistoryActivity extends BaseActivity implements View.OnClickListener {
    public Spinner sp_system;
    public ListView lv_history;
    public TextView tv_noResult;
    public ArrayList<HashMap<String, String>> sysList = new ArrayList<>();
    public ArrayList<String> sysNameList = new ArrayList<>();
    public ArrayAdapter<String> sysAdapter;
    public String selectedSysId;
    public ArrayList<HashMap<String, String>> historyList = new ArrayList<>();
    public ApplyHistoryAdapter historyAdapter;
    public SsoApi api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_system_history);
        sp_system = findViewById(R.id.sp_system);
        lv_history = findViewById(R.id.lv_history);
        tv_noResult = findViewById(R.id.tv_noResult);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_query).setOnClickListener(this);

        sysAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, sysNameList);
        sp_system.setAdapter(sysAdapter);
        sp_system.setOnItemSelectedListener(new HistorySpinnerListener(this));
        historyAdapter = new ApplyHistoryAdapter(activity, historyList);
        historyAdapter.callback = new ApplySystemHistoryHolder(this);
        lv_history.setAdapter(historyAdapter);

        api = new SsoApi(activity);
        api.getAppliedSystems(new ApplySystemListCallback2(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_query && selectedSysId != null) {
            api.getApplyHistory(selectedSysId, new ResponseCallback.StringCallback() {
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
                        JSONObject response = new JSONObject((String) o);
                        if (response.optInt("code") != 0) {
                            showInfoDialog(response.getString("msg"), 1500);
                            return;
                        }
                        historyList.clear();
                        JSONArray data = response.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            HashMap<String, String> row = new HashMap<>();
                            for (String key : new String[]{"sysname", "createDate", "auditResult", "auditors", "auditMsg", "auditCzsj"}) {
                                row.put(key, item.optString(key));
                            }
                            historyList.add(row);
                        }
                        historyAdapter.notifyDataSetChanged();
                        tv_noResult.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

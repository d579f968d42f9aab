/*
 * Loads the H5 service list into the fragment. On code 0, both the notices and apps lists are
 * cleared, each entry of the data array becomes a map in apps, and both adapters are refreshed,
 * leaving notices empty. Other codes show the server's msg, and transport errors give a network or
 * server toast as in the other callbacks.
 */
package app.contacts.callback;

import com.ixronix.jytusm.fragment.H5Fragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取H5服务列表
 */
public class ServiceListCallback extends ResponseCallback.StringCallback {

    private final H5Fragment fragment;

    public ServiceListCallback(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception transportError) {
        if (TextUtils2.exceptionContains(transportError, "", "UnknownHostException")) {
            fragment.showToast(fragment.getResources().getString(R.string.network_disconnection), 1500);
        }else if (transportError.toString().contains("ConnectException")) {
            fragment.showToast(fragment.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object payload) {
        final JSONObject json;
        try {
            json = new JSONObject((String) payload);
            if (json.optInt("code") == 0) {
                fragment.notices.clear();
                fragment.apps.clear();
                JSONArray aaSets = json.optJSONArray("data");
                // A missing data array leaves both lists empty but still refreshes the adapters.
                if (aaSets != null) {
                    for (int i = 0; i < aaSets.length(); i++) {
                        JSONObject aaSet = aaSets.getJSONObject(i);
                        // opt returns null for absent keys, so a map may hold null values. The
                        // click listeners read sysid, url, ver and sysname from these maps.
                        Map<String, Object> map = new HashMap<>();
                        map.put("sysname", aaSet.opt("sysname"));
                        map.put("icon", aaSet.opt("icon"));
                        map.put("url", aaSet.opt("url"));
                        map.put("sysid", aaSet.opt("sysid"));
                        map.put("ver", aaSet.opt("ver"));
                        map.put("color", aaSet.opt("color"));
                        fragment.apps.add(map);
                    }
                }

                fragment.noticeAdapter.notifyDataSetChanged();
                fragment.appAdapter.notifyDataSetChanged();
            } else {
                fragment.showErrorToast(json.getString("msg"),1500);
            }

        } catch (JSONException e) {
            // JSON errors are printed, and the adapters are not notified.
            e.printStackTrace();
        }
    }
}

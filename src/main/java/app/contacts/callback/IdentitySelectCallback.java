/*
 * Turns the server's identity list into display titles and detail maps on the fragment, then
 * settles the current identity. An entry whose bool is "0" gives one option, and any other entry
 * gives one option for each subordinate unit in its nested data string. If there is exactly one
 * option, it is written to preferences and submitted at once. With several options, an identity
 * already stored in helper is reused; otherwise the user picks one in a dialog that cannot be
 * cancelled.
 */
package app.contacts.callback;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import java.util.HashMap;
import java.util.Map;

import app.net.ResponseCallback;
import app.util4.CommonUtils;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份选择回调
 *
 */
public class IdentitySelectCallback extends ResponseCallback.StringCallback {

    /**
     * Public, and onSuccess hands this callback itself to IdentitySelectListener together with the
     * title array.
     */
    public final MyServiceFragment fragment;

    public IdentitySelectCallback(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Same text match as the other callbacks: only unknown-host and connect failures produce a
        // message.
        if((e + "").contains("UnknownHostException")) {
            fragment.showWarning(fragment.getResources()
                    .getString(R.string.network_disconnection), 1500);
        }
        else if(e.toString().contains("ConnectException")) {
            fragment.showWarning(fragment.getResources()
                    .getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            // When the code is not 0, nothing is shown and the fragment's lists keep their
            // previous contents.
            if (code == 0) {
                // 清空集合
                fragment.titles.clear();
                // Both lists are cleared together and then filled in pairs, so index i in titles
                // always describes index i in items.
                fragment.items.clear();
                // optJSONArray returns null when data is absent or is not an array; both lists
                // then stay empty and the "暂无身份" branch below runs.
                JSONArray array = object.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object_ = array.getJSONObject(i);
                        String identity_id = object_.optString("id"); // 身份标识
                        String identity_code = object_.optString("code"); // 身份编号
                        String identity_name = object_.optString("name"); // 身份名称
                        String unit_id = object_.optString("deptId"); // 单位标识
                        String unit_name = object_.optString("deptName"); // 单位名称
                        String unit_code = object_.optString("deptCode"); // 单位编号
                        String unit_pid = object_.optString("deptPid"); // 单位pid
                        // tree_operation is read as a string here but as an int for sub-units, so
                        // unitTreeOperation holds a String or an Integer depending on the branch.
                        String tree_operation = object_.optString("tree_operation");
                        String jtbm = object_.optString("jtbm");
                        String jtmc = object_.optString("jtmc");
                        String orgcode = object_.optString("orgcode");
                        // 判断有无下属单位
                        String bool = object_.optString("bool");
                        // 下属单位数据
                        String data = object_.optString("data");
                        // 如果bool为0,直接进行单位选择
                        if (bool.equals("0")) {
                            // The title is the identity name alone when jtmc is empty; for
                            // example, identity "Teacher" with jtmc "GroupA" gives
                            // "Teacher-GroupA".
                            String titleName = "";
                            // 判断集团名称有无数据
                            if (CommonUtils.isEmpty(jtmc)) {
                                titleName = identity_name;
                                fragment.titles.add(titleName);
                            } else {
                                titleName = identity_name + "-" + jtmc;
                                fragment.titles.add(titleName);
                            }
                            // In this branch the dept fields and the unit fields both take the
                            // entry's own dept values.
                            Map<String, Object> item = new HashMap<>();
                            item.put("identityId", identity_id);
                            item.put("identityCode", identity_code);
                            item.put("identityName", identity_name);
                            item.put("deptCode", unit_code);
                            item.put("deptName", unit_name);
                            item.put("jtbm", jtbm);
                            item.put("jtmc", jtmc);
                            item.put("orgcode", orgcode);
                            item.put("unitCode", unit_code);
                            item.put("unitId", unit_id);
                            item.put("unitName", unit_name);
                            item.put("unitPid", unit_pid);
                            item.put("unitTreeOperation", tree_operation);
                            fragment.items.add(item);
                        } else {
                            // data arrives as a string and is parsed again here; if it is missing,
                            // optString gives "" and this throws JSONException, which ends parsing
                            // with the lists only partly filled.
                            JSONArray array1 = new JSONArray(data);
                            for (int j = 0; j < array1.length(); j++) {
                                JSONObject object_1 = array1.getJSONObject(j);
                                String unit_Code = object_1.optString("deptCode");
                                String unit_Id = object_1.optString("deptId");
                                String unit_Name = object_1.optString("deptName");
                                String unit_Pid = object_1.optString("deptPid");
                                int tree_Operation = object_1.optInt("tree_operation");
                                // A sub-unit title joins the identity name and the sub-unit name,
                                // e.g. "Teacher-Math"; jtmc is not used here.
                                fragment.titles.add(identity_name + "-" + unit_Name);

                                Map<String, Object> item = new HashMap<>();
                                item.put("identityId", identity_id);
                                item.put("identityCode", identity_code);
                                item.put("identityName", identity_name);
                                // deptCode and deptName keep the parent entry's values, while the
                                // unit fields come from the sub-unit.
                                item.put("deptCode", unit_code);
                                item.put("deptName", unit_name);
                                item.put("jtbm", jtbm);
                                item.put("jtmc", jtmc);
                                item.put("orgcode", orgcode);
                                item.put("unitCode", unit_Code);
                                item.put("unitId", unit_Id);
                                item.put("unitName", unit_Name);
                                item.put("unitPid", unit_Pid);
                                item.put("unitTreeOperation", tree_Operation);
                                fragment.items.add(item);
                            }
                        }
                    }
                    // Stores the raw server array, not the flattened titles and items.
                    fragment.helper.setIdentityList(array.toString());
                }
                if (fragment.titles.size() > 0) {
                    // A single option is chosen without asking the user.
                    if (fragment.titles.size() == 1) {
                        String name = fragment.titles.get(0);
                        fragment.helper.setCurrentIdentityAndUnit(name);
                        Map<String, Object> map = fragment.items.get(0);
                        // These map values came from optString, so a missing field is an empty
                        // string rather than "null".
                        String jtbm = String.valueOf(map.get("jtbm"));
                        String jtmc = String.valueOf(map.get("jtmc"));
                        String orgcode = String.valueOf(map.get("orgcode"));
                        String deptCode = String.valueOf(map.get("deptCode"));
                        String deptName = String.valueOf(map.get("deptName"));
                        String identityCode = String.valueOf(map.get("identityCode"));
                        // Each key gets its own editor and a synchronous commit, so this block
                        // makes six separate disk writes.
                        SharedPreferences.Editor editor = fragment.helper.prefs.edit();
                        editor.putString("currentCode", identityCode);
                        editor.commit();
                        SharedPreferences.Editor editor1 = fragment.helper.prefs.edit();
                        editor1.putString("currentJtbm", jtbm);
                        editor1.commit();
                        SharedPreferences.Editor editor2 = fragment.helper.prefs.edit();
                        editor2.putString("currentJtmc", jtmc);
                        editor2.commit();
                        SharedPreferences.Editor editor3 = fragment.helper.prefs.edit();
                        editor3.putString("currentOrgCode", orgcode);
                        editor3.commit();
                        SharedPreferences.Editor editor4 = fragment.helper.prefs.edit();
                        editor4.putString("currentDeptCode", deptCode);
                        editor4.commit();
                        SharedPreferences.Editor editor5 = fragment.helper.prefs.edit();
                        editor5.putString("currentDeptName", deptName);
                        editor5.commit();
                        fragment.tv_description.setText(fragment.titles.get(0));
                        fragment.tv_applySystem.setVisibility(View.VISIBLE);
                        // The whole map of the chosen option is passed on, including the unit
                        // fields that are not written to preferences here.
                        MyServiceFragment.submitIdentity(fragment, map);
                    } else {
                        // 已有当前身份时直接使用
                        if (CommonUtils.isNotEmpty(fragment.helper.getCurrentIdentity())) {
                            // Example: identity "Teacher" with unit "Math" gives "Teacher-Math";
                            // with an empty unit name it stays "Teacher".
                            if (CommonUtils.isEmpty(fragment.helper.getCurrentUnitName())) {
                                fragment.helper.setCurrentIdentityAndUnit(fragment.helper.getCurrentIdentity());
                            } else {
                                fragment.helper.setCurrentIdentityAndUnit(fragment.helper.getCurrentIdentity() + "-"
                                        + fragment.helper.getCurrentUnitName());
                            }
                            fragment.tv_description.setText(fragment.helper.getCurrentIdentityAndUnit());
                            fragment.tv_applySystem.setVisibility(View.VISIBLE);
                            fragment.loadWebApps();
                        } else {
                            // Only the titles are shown in the dialog; the listener gets this
                            // callback and the same array to relate a tap back to items.
                            String[] title_array = new String[fragment.titles.size()];
                            fragment.titles.toArray(title_array);
                            AlertDialog dialog = new AlertDialog.Builder(fragment.context)
                                    .setTitle("请选择身份单位信息")
                                    .setItems(title_array, new IdentitySelectListener(this, title_array))
                                    .create();
                            // The dialog cannot be dismissed with the back button, so the user has
                            // to choose an option.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                } else {
                    // Reached when the data array was missing or empty, or when every entry
                    // expanded to no sub-units.
                    fragment.tv_description.setText("暂无身份");
                }
            }
        } catch (JSONException e) {
            // Only logged; the lists may be left partly filled and no choice is made.
            e.printStackTrace();
        }
    }
}

package app.apply;

import com.ixronix.jytusm.activity.UserInfoActivity;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.net.SsoApi;
import app.util4.CommonUtils;
import okhttp3.Call;

/**
 * Handles the department list: rebuilds the activity's identity names and items, saves the raw
 * list, then refreshes the token.
 */
public class DeptListCallback extends ResponseCallback.StringCallback {
    public final UserInfoActivity activity;

    public DeptListCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // The loading dialog is closed on every failure; only unknown-host and connect errors show
        // a message.
        activity.loadingDialog.dismiss();
        String error = "" + exception;
        if (exception.toString().contains("UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (exception.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
        try {
            JSONObject jsonObj = new JSONObject(result);
            // Code 0 means success; any other code shows the server's msg.
            if (jsonObj.optInt("code") == 0) {
                // 清空之前的部门列表，否则会重复添加部门
                activity.identityNames.clear();
                // identityNames and identityItems are filled in step, so the same index refers to
                // the same entry in both.
                activity.identityItems.clear();
                JSONArray dataArr = jsonObj.optJSONArray("data");

                // A missing or empty data array leaves both lists empty and saves nothing, but the
                // token refresh still runs.
                if (dataArr != null && dataArr.length() > 0) {
                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject identity = dataArr.getJSONObject(i);
                        String identityId = identity.optString("id");
                        String identityCode = identity.optString("code");
                        String identityName = identity.optString("name");
                        String unitCode = identity.optString("deptId");
                        String unitId = identity.optString("deptName");
                        String unitName = identity.optString("deptCode");
                        String unitPid = identity.optString("deptPid");
                        String unitTreeOperation = identity.optString("tree_operation");
                        String jtbm = identity.optString("jtbm");
                        String jtmc = identity.optString("jtmc");
                        String orgcode = identity.optString("orgcode");

                        String bool = identity.optString("bool");
                        String data = identity.optString("data");
                        // bool "0" adds one entry for the identity itself; any other value reads
                        // data as a JSON array string and adds one entry per sub-unit.
                        if (bool.equals("0")) {
                            String dept = identityName;
                            // 没有集团名称时只显示身份名称
                            if (CommonUtils.isEmpty(jtmc)) {
                                activity.identityNames.add(dept);
                            } else {
                                // Label joins identity and group name, e.g. "Teacher" and "North"
                                // give "Teacher-North".
                                activity.identityNames.add(dept + "-" + jtmc);
                            }
                            HashMap<String, Object> departments = new HashMap<>();
                            departments.put("identityId", identityId);
                            departments.put("identityCode", identityCode);
                            departments.put("identityName", identityName);
                            departments.put("deptCode", unitName);
                            departments.put("deptName", unitId);
                            departments.put("jtbm", jtbm);
                            departments.put("jtmc", jtmc);
                            departments.put("orgcode", orgcode);
                            departments.put("unitCode", unitName);
                            departments.put("unitId", unitCode);
                            departments.put("unitName", unitId);
                            departments.put("unitPid", unitPid);
                            departments.put("unitTreeOperation", unitTreeOperation);
                            activity.identityItems.add(departments);
                        } else {
                            // data is a string holding a JSON array; text that does not parse
                            // throws and stops the whole list.
                            JSONArray subUnitList = new JSONArray(data);
                            for (int j = 0; j < subUnitList.length(); j++) {
                                JSONObject subUnits = subUnitList.getJSONObject(j);
                                String subDeptCode = subUnits.optString("deptCode");
                                String subDeptId = subUnits.optString("deptId");
                                String subDeptName = subUnits.optString("deptName");
                                String subDeptPid = subUnits.optString("deptPid");
                                int subTreeOperation = subUnits.optInt("tree_operation");

                                // Sub-unit label joins identity and sub-unit name, e.g.
                                // "Teacher-Finance".
                                activity.identityNames.add(identityName + "-" + subDeptName);
                                HashMap<String, Object> departments = new HashMap<>();
                                departments.put("identityId", identityId);
                                departments.put("identityCode", identityCode);
                                departments.put("identityName", identityName);
                                departments.put("deptCode", unitName);
                                departments.put("deptName", unitId);
                                departments.put("jtbm", jtbm);
                                departments.put("jtmc", jtmc);
                                departments.put("orgcode", orgcode);
                                departments.put("unitCode", subDeptCode);
                                departments.put("unitId", subDeptId);
                                departments.put("unitName", subDeptName);
                                departments.put("unitPid", subDeptPid);
                                departments.put("unitTreeOperation", subTreeOperation);
                                activity.identityItems.add(departments);
                            }
                        }
                    }
                    // Saves the full raw array, including the nested sub-unit strings, not the
                    // flattened list.
                    activity.appPrefs.saveDepts(dataArr.toString());
                }
                // A new client is made for each refresh; the "refresh" action makes the next
                // callback show the refresh message.
                activity.apiClient = new SsoApi(activity.activity);
                activity.apiClient.refreshToken(new UserInfoRefreshCallback(activity, "refresh"));
            } else {
                // The loading dialog is closed here only on error; on success the refresh callback
                // closes it.
                activity.loadingDialog.dismiss();
                activity.showInfoDialog(jsonObj.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package app.apply.base;

import com.ixronix.jytusm.activity.base.BaseActivity;

import app.net.ResponseCallback;
import app.util4.CommonUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoCallback extends ResponseCallback.StringCallback {
    public final BaseActivity activity;

    public LoginInfoCallback(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        String msg = "" + e;
    }

    @Override
    public void onSuccess(Object result) {
        String str = (String) result;
        try {
            JSONObject shellObject = new JSONObject(str.toString());
            int code = shellObject.optInt("code");
            if (code == 0) {
                JSONObject baseObject = shellObject.optJSONObject("data");
                JSONObject publicUserObject = baseObject.optJSONObject("public_user");
                if (publicUserObject.optJSONObject("personal") != null) {
                    activity.appPrefs.setPersonalName(publicUserObject.optJSONObject("personal").optString("name"));
                    activity.appPrefs.setPersonalId(publicUserObject.optJSONObject("personal").optString("id"));
                }
                activity.appPrefs.setUserInfo(publicUserObject.toString());
                activity.appPrefs.setAccessToken(baseObject.optString("access_token"));
                activity.appPrefs.setRefreshToken(baseObject.optString("refresh_token"));

                //是否已实名
                if (publicUserObject.optJSONObject("personal") == null) {
                    activity.appPrefs.setAuthenticated(false);
                } else {
                    activity.appPrefs.setAuthenticated(true);
                    String idCard = "";
                    if (publicUserObject.optJSONObject("personal").getInt("flag") == 1) {
                        activity.appPrefs.setIdCardValid(true);
                    } else {
                        if (publicUserObject.optJSONObject("personal").optInt("authType") == 0) {
                            idCard = publicUserObject.optJSONObject("personal").optString("icard");
                            if (CommonUtils.isIdCard(idCard)) {
                                //身份证号正确
                                activity.appPrefs.setIdCardValid(true);
                            } else {
                                //身份证号错误
                                activity.appPrefs.setIdCardValid(false);
                            }
                        } else {
                            idCard = publicUserObject.optJSONObject("personal").optString("icard");
                            if (CommonUtils.isNotEmpty(idCard)) {
                                activity.appPrefs.setIdCardValid(true);
                            } else {
                                activity.appPrefs.setIdCardValid(false);
                            }
                        }
                    }
                }
                JSONObject appCurrPersonalTypeObject = publicUserObject.optJSONObject("appCurrPersonalType");
                if (appCurrPersonalTypeObject != null) {
                    JSONObject personalTypeObject = appCurrPersonalTypeObject.optJSONObject("personalType");
                    if (personalTypeObject != null) {
                        activity.appPrefs.setPersonalTypeCode(personalTypeObject.optString("code"));
                        activity.appPrefs.setPersonalTypeName(personalTypeObject.optString("name"));
                    }

                    JSONObject unitTypeObject = appCurrPersonalTypeObject.optJSONObject("unit");
                    if (unitTypeObject != null) {
                        activity.appPrefs.setDeptCode(unitTypeObject.optString("deptCode"));
                        activity.appPrefs.setDeptId(unitTypeObject.optString("deptId"));
                        activity.appPrefs.setDeptName(unitTypeObject.optString("deptName"));
                        activity.appPrefs.setDeptPid(unitTypeObject.optString("deptPid"));
                        activity.appPrefs.setTreeOperation(unitTypeObject.optInt("tree_operation"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package app.apply;

import android.content.Intent;

import app.net.ResponseCallback;
import app.net.SsoApi;
import app.util4.CommonUtils;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 实名认证回调
 */
public class RealNameAuthCallback extends ResponseCallback.StringCallback {

    public final RealNameAuthenticationActivity activity;

    public RealNameAuthCallback(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        try {
            JSONObject response = new JSONObject(result.toString());
            if (response.optInt("code") == 0) {// 成功
                JSONObject data = response.optJSONObject("data");
                // A missing "data" or "public_user" object causes a NullPointerException below,
                // which is not caught.
                JSONObject public_user = data.optJSONObject("public_user");
                if (public_user.optJSONObject("personal") != null) {
                    RealNameAuthenticationActivity.getPrimaryRepo(activity).setUserName(public_user.optJSONObject("personal").optString("name"));//保存姓名
                    activity.appPrefs.setUserId(public_user.optJSONObject("personal").optString("id"));//保存 id
                }
                // The whole public_user JSON is saved, whether or not the user has personal
                // details.
                RealNameAuthenticationActivity.getSecondaryRepo(activity).setPublicUser(public_user.toString());// 保存用户信息
                // A missing token key is saved as an empty string, because optString returns "".
                activity.appPrefs.setAccessToken(data.optString("access_token"));
                activity.appPrefs.setRefreshToken(data.optString("refresh_token"));
                // Having a "personal" object counts as real-name verified; ID-card verification is
                // decided separately below.
                if (public_user.optJSONObject("personal") == null) {// 未认证过
                    activity.appPrefs.setRealNameVerified(false);
                } else {
                    activity.appPrefs.setRealNameVerified(true);
                    // getInt, unlike optInt, throws JSONException if "flag" is missing. That
                    // aborts the rest of this method, including the navigation.
                    if (public_user.optJSONObject("personal").getInt("flag") == 1) {
                        activity.appPrefs.setIdCardVerified(true);
                    } else {// 根据认证类型校验身份证
                        // For authType 0 the ID card must pass the format check; for any other
                        // type, a non-empty icard is enough.
                        if (public_user.optJSONObject("personal").optInt("authType") == 0) {
                            if (CommonUtils.isIdCard(public_user.optJSONObject("personal").optString("icard"))) {
                                activity.appPrefs.setIdCardVerified(true);
                            } else {
                                activity.appPrefs.setIdCardVerified(false);
                            }
                        } else {
                            if (CommonUtils.isNotEmpty(public_user.optJSONObject("personal").optString("icard"))) {
                                activity.appPrefs.setIdCardVerified(true);
                            } else {
                                activity.appPrefs.setIdCardVerified(false);
                            }
                        }
                    }
                }
                // appCurrPersonalType 中的身份和单位信息
                JSONObject appCurrPersonalType = public_user.optJSONObject("appCurrPersonalType");
                // The identity type and unit are optional. When they are absent, the values saved
                // earlier are kept rather than cleared.
                if (appCurrPersonalType != null) {
                    JSONObject personalType = appCurrPersonalType.optJSONObject("personalType");
                    if (personalType != null) {
                        activity.appPrefs.setPersonalTypeCode(personalType.optString("code"));
                        activity.appPrefs.setPersonalTypeName(personalType.optString("name"));
                    }
                    JSONObject unit = appCurrPersonalType.optJSONObject("unit");
                    if (unit != null) {
                        activity.appPrefs.setDeptCode(unit.optString("deptCode"));
                        activity.appPrefs.setDeptId(unit.optString("deptId"));
                        activity.appPrefs.setDeptName(unit.optString("deptName"));
                        activity.appPrefs.setDeptPid(unit.optString("deptPid"));
                        activity.appPrefs.setTreeOperation(unit.optInt("tree_operation"));
                    }
                }
                // The identity request runs at the same time as navigation. Its result only saves
                // data and does not block opening the main screen.
                activity.requestHelper = new SsoApi(activity.activity);
                activity.requestHelper.authIdentity(activity.activity, new RealNameDataCallback(activity));// 请求身份信息
                // Only a code 0 response navigates. Other codes and network failures show nothing
                // to the user.
                activity.startActivity(new Intent(activity.activity, IndexTabActivity.class).putExtra("realNameSuccess", true));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call request, Exception e) {
        String toStringE = "" + e;
    }
}

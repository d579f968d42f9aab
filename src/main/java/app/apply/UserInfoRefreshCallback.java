package app.apply;

import com.ixronix.jytusm.activity.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util4.CommonUtils;
import okhttp3.Call;

/**
 * Applies a token refresh: saves user data and tokens, then shows a message chosen by action.
 */
public class UserInfoRefreshCallback extends ResponseCallback.StringCallback {
    public final UserInfoActivity activity;

    public final String action;

    public UserInfoRefreshCallback(UserInfoActivity activity,
                                   String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        // Only closes the loading dialog; no message is shown on failure.
        activity.loadingDialog.dismiss();
        String error = "" + exception;
    }

    @Override
    public void onSuccess(Object content) {
        String result = (String) content;
        try {
            JSONObject  jsonObj = new JSONObject(result.toString());
            if (jsonObj.optInt("code") == 0) {
                JSONObject data = jsonObj.optJSONObject("data");
                // Expects data and public_user to be present when code is 0.
                JSONObject publicUser = data.optJSONObject("public_user");
                // 保存当前用户信息
                if (publicUser.optJSONObject("personal") != null) {
                    UserInfoActivity.getSessionForSwitch(activity).setPersonName(publicUser.optJSONObject("personal").optString("name"));
                    activity.appPrefs.setUserId(publicUser.optJSONObject("personal").optString("id"));
                }
                UserInfoActivity.getSessionForInfo(activity).saveUserJson(publicUser.toString());
                // Tokens are saved after the user JSON, so both come from the same response.
                activity.appPrefs.setAccessToken(data.optString("access_token"));
                activity.appPrefs.setRefreshToken(data.optString("refresh_token"));
                if (publicUser.optJSONObject("personal") == null) {
                    activity.appPrefs.setHasPersonal(false);
                } else {
                    activity.appPrefs.setHasPersonal(true);
                    // flag 1 marks the identity as verified; otherwise authType 0 needs a valid ID
                    // card number, and any other authType needs only a non-empty one.
                    if (publicUser.optJSONObject("personal").getInt("flag") == 1) {
                        activity.appPrefs.setIdentityVerified(true);
                    } else if (publicUser.optJSONObject("personal").optInt("authType") == 0) {
                        if (CommonUtils.isIdCard(publicUser.optJSONObject("personal").optString("icard"))) {
                            activity.appPrefs.setIdentityVerified(true);
                        } else {
                            activity.appPrefs.setIdentityVerified(false);
                        }
                    } else {
                        if (CommonUtils.isNotEmpty(publicUser.optJSONObject("personal").optString("icard"))) {
                            activity.appPrefs.setIdentityVerified(true);
                        } else {
                            activity.appPrefs.setIdentityVerified(false);
                        }
                    }
                }
                // Personal type and unit are updated only when present; otherwise the saved values
                // stay as they were.
                JSONObject appCurrPersonalType = publicUser.optJSONObject("appCurrPersonalType");
                if (appCurrPersonalType != null) {
                    JSONObject personalType = appCurrPersonalType.optJSONObject("personalType");
                    if (personalType != null) {
                        activity.appPrefs.setPersonalTypeCode(personalType.optString("code"));
                        activity.appPrefs.setPersonalTypeName(personalType.optString("name"));
                    }
                    JSONObject unit = appCurrPersonalType.optJSONObject("unit");
                    if (unit != null) {
                        activity.appPrefs.setUnitCode(unit.optString("deptCode"));
                        activity.appPrefs.setUnitId(unit.optString("deptId"));
                        activity.appPrefs.setUnitName(unit.optString("deptName"));
                        activity.appPrefs.setUnitPid(unit.optString("deptPid"));
                        activity.appPrefs.setUnitTreeOperation(unit.optInt("tree_operation"));
                    }
                }
                // Only "refresh" and "change" show a message; any other action shows none.
                if (action.equals("refresh")) {
                    activity.showErrorDialog("刷新成功", 1500);
                } else if (action.equals("change")) {
                    activity.showErrorDialog("切换成功", 1500);
                }
            }
            // The loading dialog closes for any code once parsing has worked.
            activity.loadingDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

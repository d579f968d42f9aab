/*
 * Reads the profile and the new tokens returned by a token refresh, and records them through the
 * fragment's helper. It stores the name and id, the raw profile JSON, both tokens, the real-name
 * flags, and the current identity type and unit. loadWebApps starts after the tokens are stored
 * but before the real-name and unit fields are written. Failures are ignored.
 */
package app.contacts.callback;

import com.ixronix.jytusm.fragment.MyServiceFragment;

import app.net.ResponseCallback;
import app.util4.CommonUtils;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新令牌获取个人信息回调
 *
 */
public class PersonalInfoCallback extends ResponseCallback.StringCallback {

    private final MyServiceFragment fragment;

    public PersonalInfoCallback(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only turns the exception into a string; no message is shown and nothing is stored.
        String err = e + "";
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result.toString());
            int code = object.optInt("code");
            if (code == 0) {
                // data and public_user are used without a null check; if either is absent, the
                // next call throws NullPointerException, which the JSONException handler does not
                // catch.
                JSONObject obj = object.optJSONObject("data");
                JSONObject object_ = obj.optJSONObject("public_user");
                if (object_.optJSONObject("personal") != null) {
                    // 记录姓名
                    fragment.helper.setName(object_.optJSONObject("personal")
                            .optString("name"));
                    fragment.helper.setPersonalId(object_.optJSONObject("personal")
                            .optString("id"));
                }
                // 获取用户信息结果集
                fragment.helper.setPersonalInfo(object_.toString());
                // 获取token
                String accessToken = obj.optString("access_token");
                // optString gives "" when a token is missing, and that empty value is stored as
                // is.
                fragment.helper.setAccessToken(accessToken);
                // 获取refresh_token
                String refreshToken = obj.optString("refresh_token");
                fragment.helper.setRefreshToken(refreshToken);
                // 请求应用
                fragment.loadWebApps();
                // 判断是否实名认证
                if (object_.optJSONObject("personal") == null) {
                    fragment.helper.setRealName(false);
                } else {
                    // getInt below throws JSONException when flag is absent, which ends parsing
                    // before the identity and unit fields are written.
                    fragment.helper.setRealName(true); // 已实名认证
                    // 判断是否刷脸认证
                    int flag = object_.optJSONObject("personal").getInt("flag");
                    if (flag == 1) {
                        // 已刷脸认证
                        fragment.helper.setRealNameCorrect(true);
                    } else {
                        // 未刷脸认证
                        int authType = object_.optJSONObject(
                                "personal").optInt("authType");
                        // authType 0, which is also the value when the field is missing, needs
                        // icard to pass CommonUtils.isIdCard; any other authType accepts any
                        // non-empty icard.
                        if (authType == 0) {
                            // 判断认证方式
                            String icard = object_.optJSONObject(
                                    "personal").optString("icard");
                            // 判断icard的类型
                            if (CommonUtils.isIdCard(icard)) {
                                fragment.helper.setRealNameCorrect(true);
                            } else {
                                fragment.helper.setRealNameCorrect(false);
                            }
                        } else {
                            // Under the non-zero authType rule, an icard with any non-empty text
                            // counts as correct, even if it is not an ID number.
                            String icard = object_.optJSONObject(
                                    "personal").optString("icard");
                            if (CommonUtils.isNotEmpty(icard)) {
                                fragment.helper.setRealNameCorrect(true);
                            } else {
                                fragment.helper.setRealNameCorrect(false);
                            }
                        }
                    }
                }
                // Identity and unit are only overwritten when present, so missing objects leave
                // the values stored earlier in helper.
                JSONObject object1 = object_.optJSONObject("appCurrPersonalType");
                if (object1 != null) {
                    JSONObject object2 = object1.optJSONObject("personalType");
                    if (object2 != null) {
                        // 记录身份类型标识
                        fragment.helper.setCurrentCode(object2.optString("code"));
                        // 记录身份类型名称
                        fragment.helper.setCurrentIdentity(object2.optString("name"));
                    }
                    // The unit is read whether or not personalType was present.
                    JSONObject object3 = object1.optJSONObject("unit");
                    // 记录单位信息
                    if (object3 != null) {
                        // 记录单位编号
                        fragment.helper.setCurrentUnitCode(object3.optString("deptCode"));
                        // 记录单位标识
                        fragment.helper.setCurrentUnitId(object3.optString("deptId"));
                        // 记录单位名称
                        fragment.helper.setCurrentUnitName(object3.optString("deptName"));
                        // 记录单位父id
                        fragment.helper.setCurrentUnitPid(object3.optString("deptPid"));
                        // 记录单位tree_operation
                        fragment.helper.setCurrentUnitTreeOperation(object3.optInt("tree_operation"));
                    }
                }
            }
        } catch (JSONException e) {
            // Only logged; any fields not yet reached keep their earlier values.
            e.printStackTrace();
        }
    }
}

/*
 * Shows the signed-in user's profile and lets the user refresh it, edit real-name details, switch
 * identity or unbind it. onCreate reads the cached identity list from preferences into two
 * parallel lists: a display label per entry in identityNames, and that entry's field map at the
 * same index in identityItems. It then fills the profile views from the cached personal-info JSON,
 * masking the mobile and ID numbers. Clicks go through onViewClicked, and the identity picker uses
 * the chosen position to index both lists, so they must stay in step. The static helpers take the
 * activity, replace its apiClient with a new SsoApi and start requests whose callbacks also
 * receive the activity.
 */
package com.ixronix.jytusm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.util2.TextUtils2;
import app.apply.DeptListCallback;
import app.apply.DismissDialogListener;
import app.apply.PhoneSubmitListener;
import app.apply.UnbindIdentityCallback;
import app.apply.UserInfoCallback;
import app.apply.UserInfoChangeCallback;
import app.apply.UserInfoEmptyCallback;
import app.apply.UserInfoRefreshCallback;
import app.net.Http;
import app.net.ImApi;
import app.net.SsoApi;
import app.chat.ui.ToastDialog;
import app.util4.CommonUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Assigned by UserInfoActivity_ViewBinding during ButterKnife.bind in onCreate and set back to
     * null by its unbind, so these views are usable only between those two calls.
     */
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.tv_authType)
    public TextView tv_authType;
    @BindView(R.id.tv_sfz)
    public TextView tv_sfz;
    @BindView(R.id.tv_organization)
    public TextView tv_organization;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.rl_changeIdentity)
    public RelativeLayout rl_changeIdentity;
    @BindView(R.id.rl_unbindIdentity)
    public RelativeLayout rl_unbindIdentity;
    @BindView(R.id.ll_unbindTip)
    public LinearLayout ll_unbindTip;

    /**
     * Each click branch and static helper that sends a request replaces this with a new SsoApi, so
     * it holds only the most recent client.
     */
    public SsoApi apiClient;
    /**
     * Assigned only in logout.
     */
    public ImApi logoutClient;

    /**
     * Kept in a field rather than a local, so the unbind dialog stays reachable through the
     * activity after onViewClicked returns, including from the listeners given
     * UserInfoActivity.this.
     */
    public AlertDialog unbindDialog;
    /**
     * Picker labels, one per selectable identity and unit pair; index i here matches index i in
     * identityItems, because onCreate adds to both lists together in every branch.
     */
    public List<String> identityNames = new ArrayList<>();
    /**
     * One map per picker entry, keyed identityId, identityCode, identityName, deptCode, deptName,
     * jtbm, jtmc, orgcode, unitCode, unitId, unitName, unitPid and unitTreeOperation; all values
     * are Strings except unitTreeOperation, which is an Integer for entries built from a data
     * array.
     */
    public List<Map<String, Object>> identityItems = new ArrayList<>();

    /**
     * All five ids share one handler; the switch picks the branch by view id, and an id not listed
     * does nothing.
     */
    @OnClick({
            R.id.iv_back, R.id.tv_sfz, R.id.iv_refresh, R.id.rl_changeIdentity, R.id.rl_unbindIdentity
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sfz: { // 修改身份证
                // Only the submit button acts, opening RealNameAuthenticationActivity with
                // isUpdateIDCard set to true; cancel and neutral leave the screen as it is.
                ToastDialog dialog = new ToastDialog(activity, "是否需要修改实名认证信息?", new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
                        intent.putExtra("isUpdateIDCard", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                });
                // The title and button labels are set on the dialog after it is constructed and
                // before show().
                dialog.title = "提示";
                dialog.submitLabel = "是";
                dialog.cancelLabel = "否";
                dialog.show();
                break;
            }
            case R.id.iv_refresh: {
                // This branch opens a loading dialog but does not dismiss it; the only thing
                // passed with the request is a DeptListCallback that receives this activity.
                showLoadingDialog("刷新中...");
                apiClient = new SsoApi(activity);
                apiClient.authIdentity(activity, new DeptListCallback(this));

                break;
            }
            case R.id.rl_changeIdentity: { // 切换身份
                // With an empty identity list the click does nothing, even though onCreate may
                // still show this row.
                if (identityNames.size() > 0) {
                    String[] array = new String[identityNames.size()];
                    identityNames.toArray(array);

                    // This final copy lets the anonymous listener read a label by the index the
                    // dialog reports.
                    final String[] currentIdentities = array;

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("请选择身份单位信息");
                    builder.setItems(array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoadingDialog("切换中...");

                            // commit() writes the isSwitchIdentity flag synchronously, so the flag
                            // is stored before the later preference writes and before the request
                            // is sent.
                            SharedPreferences.Editor editor = appPrefs.prefs.edit();
                            editor.putBoolean("isSwitchIdentity", true);
                            editor.commit();

                            // which is the tapped row. It indexes both the label array and
                            // identityItems, which is correct only because onCreate builds the two
                            // lists in step. For example, picking the second row stores that row's
                            // label here and uses the second map below.
                            appPrefs.setCurrentIdentityAndUnit(currentIdentities[which]);
                            final Map<String, Object> item = identityItems.get(which);

                            // String.valueOf turns an absent key into the text "null", but the
                            // maps built by onCreate always hold every key, because optString
                            // returns an empty string for a missing JSON field.
                            String jtbm = String.valueOf(item.get("jtbm"));
                            String jtmc = String.valueOf(item.get("jtmc"));
                            String orgcode = String.valueOf(item.get("orgcode"));
                            String currentDeptCode = String.valueOf(item.get("deptCode"));
                            String currentDeptName = String.valueOf(item.get("deptName"));
                            String identityName = String.valueOf(item.get("identityName"));
                            String unitName = String.valueOf(item.get("unitName"));

                            // The chosen entry's org fields are saved under the current*
                            // preference keys before the server is told about the change.
                            TextUtils2.putStringPref(appPrefs.prefs, "currentJtbm", jtbm);
                            TextUtils2.putStringPref(appPrefs.prefs, "currentJtmc", jtmc);
                            TextUtils2.putStringPref(appPrefs.prefs, "currentOrgCode", orgcode);
                            TextUtils2.putStringPref(appPrefs.prefs, "currentDeptCode", currentDeptCode);
                            TextUtils2.putStringPref(appPrefs.prefs, "currentDeptName", currentDeptName);

                            // The labels update at once, before the server answers
                            // setCurrentPersonalType.
                            tv_identity.setText(identityName);
                            tv_organization.setText(unitName);

                            // For an entry built from a data array, unitTreeOperation holds an
                            // Integer, so String.valueOf turns it into text such as "0" and the
                            // request carries it as a string.
                            String personalTypeId = String.valueOf(item.get("identityId"));
                            String personalTypeCode = String.valueOf(item.get("identityCode"));
                            String personalTypeName = String.valueOf(item.get("identityName"));
                            String unitDeptCode = String.valueOf(item.get("unitCode"));
                            String unitDeptId = String.valueOf(item.get("unitId"));
                            String unitDeptName = String.valueOf(item.get("unitName"));
                            String unitDeptPid = String.valueOf(item.get("unitPid"));
                            String unitDeptTreeOperation = String.valueOf(item.get("unitTreeOperation"));

                            // The body has the shape
                            // {"personalType":{code,id,name},"unit":{deptCode,deptId,deptName,deptPid,tree_operation}}.
                            JSONObject jsonObject = new JSONObject();
                            JSONObject personalTypeObject = new JSONObject();
                            JSONObject unitObject = new JSONObject();
                            try {
                                personalTypeObject.put("code", personalTypeCode);
                                personalTypeObject.put("id", personalTypeId);
                                personalTypeObject.put("name", personalTypeName);

                                unitObject.put("deptCode", unitDeptCode);
                                unitObject.put("deptId", unitDeptId);
                                unitObject.put("deptName", unitDeptName);
                                unitObject.put("deptPid", unitDeptPid);
                                unitObject.put("tree_operation", unitDeptTreeOperation);

                                jsonObject.put("personalType", personalTypeObject);
                                jsonObject.put("unit", unitObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            apiClient = new SsoApi(activity);
                            // The change is sent for the stored personal id, and
                            // UserInfoChangeCallback receives this activity to handle the reply.
                            String personalId = appPrefs.getPersonalId();
                            apiClient.setCurrentPersonalType(personalId, jsonObject, activity,
                                    new UserInfoChangeCallback(UserInfoActivity.this));
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

                break;
            }
            case R.id.rl_unbindIdentity: { // 解绑身份
                // The dialog is built with create() and shown before its width is set.
                unbindDialog = new AlertDialog.Builder(activity).create();
                View dialogView = View.inflate(activity, R.layout.dialog_unbind, null);
                unbindDialog.setView(dialogView);
                unbindDialog.show();

                // The window layout is changed after show() so that the size applied when the
                // dialog is displayed does not replace it. The width is three quarters of the
                // screen, with the integer division done first: for 1080, 1080 / 4 = 270 and 270 *
                // 3 = 810 pixels; for 1081 the remainder is dropped and the result is also 810.
                int screenWidth = CommonUtils.getScreenWidth(activity);
                unbindDialog.getWindow().setLayout(screenWidth / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);

                // These views belong to the inflated dialog layout, not the activity, so they are
                // looked up on dialogView.
                EditText editText = dialogView.findViewById(R.id.et_mobile);
                Button btn_confirm = dialogView.findViewById(R.id.btn_confirm);
                Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);

                // The confirm listener receives the mobile field so the entered number is
                // available when it is tapped; neither listener is given the dialog itself, which
                // is held in unbindDialog.
                btn_confirm.setOnClickListener(new PhoneSubmitListener(UserInfoActivity.this, editText));
                btn_cancel.setOnClickListener(new DismissDialogListener(UserInfoActivity.this));

                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks each bound view up in the
        // inflated layout and throws if a required one is missing.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // 身份列表
        String identityListJson = appPrefs.prefs.getString("identityList", "");
        // A missing or empty identityList leaves both lists empty, which keeps the unbind row
        // hidden and makes the change-identity click do nothing.
        if (CommonUtils.isNotEmpty(identityListJson)) {
            try {
                JSONArray jsonArray = new JSONArray(identityListJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);

                        String id = itemObject.optString("id");
                        String code = itemObject.optString("code");
                        String name = itemObject.optString("name");

                        String deptId = itemObject.optString("deptId");
                        String deptName = itemObject.optString("deptName");
                        String deptCode = itemObject.optString("deptCode");
                        String deptPid = itemObject.optString("deptPid");
                        String treeOperation = itemObject.optString("tree_operation");

                        String jtbm = itemObject.optString("jtbm");
                        String jtmc = itemObject.optString("jtmc");
                        String orgcode = itemObject.optString("orgcode");

                        String bool = itemObject.optString("bool");
                        String deptInfo = itemObject.optString("data");

                        // bool "0" gives one entry whose unit is the item's own dept; any other
                        // value, including a missing field, expands the item's data array into one
                        // entry per dept. For example, name T with an empty jtmc gives the label
                        // "T", and with jtmc J gives "T-J"; bool "1" with depts A and B in data
                        // gives "T-A" and "T-B".
                        if (bool.equals("0")) {
                            if (CommonUtils.isEmpty(jtmc)) {
                                identityNames.add(name);
                            } else {
                                identityNames.add(name + "-" + jtmc);
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("identityId", id);
                            map.put("identityCode", code);
                            map.put("identityName", name);
                            // deptCode and deptName are stored twice, under the dept* keys and
                            // again as the unit* fields, because this entry's unit is its own
                            // dept.
                            map.put("deptCode", deptCode);
                            map.put("deptName", deptName);
                            map.put("jtbm", jtbm);
                            map.put("jtmc", jtmc);
                            map.put("orgcode", orgcode);
                            map.put("unitCode", deptCode);
                            map.put("unitId", deptId);
                            map.put("unitName", deptName);
                            map.put("unitPid", deptPid);
                            map.put("unitTreeOperation", treeOperation);
                            identityItems.add(map);
                        } else {
                            // If data is absent, optString yields an empty string and this
                            // constructor throws; the outer catch then ends the whole loop, so
                            // later items are skipped while entries already added remain.
                            JSONArray deptInfoArray = new JSONArray(deptInfo);
                            for (int j = 0; j < deptInfoArray.length(); j++) {
                                JSONObject deptObject = deptInfoArray.getJSONObject(j);
                                String objDeptCode = deptObject.optString("deptCode");
                                String objDeptId = deptObject.optString("deptId");
                                String objDeptName = deptObject.optString("deptName");
                                String objDeptPid = deptObject.optString("deptPid");
                                // optInt returns 0 when tree_operation is missing or not numeric.
                                int objDeptTreeOperation = deptObject.optInt("tree_operation");

                                identityNames.add(name + "-" + objDeptName);

                                Map<String, Object> map = new HashMap<>();
                                map.put("identityId", id);
                                map.put("identityCode", code);
                                map.put("identityName", name);
                                // The dept* keys keep the parent item's dept, while the unit* keys
                                // take this array element's values.
                                map.put("deptCode", deptCode);
                                map.put("deptName", deptName);
                                map.put("jtbm", jtbm);
                                map.put("jtmc", jtmc);
                                map.put("orgcode", orgcode);
                                map.put("unitCode", objDeptCode);
                                map.put("unitId", objDeptId);
                                map.put("unitName", objDeptName);
                                map.put("unitPid", objDeptPid);
                                map.put("unitTreeOperation", objDeptTreeOperation);
                                identityItems.add(map);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 个人信息
        String userInfoJson = appPrefs.getPersonalInfo();
        // An empty personal-info string leaves the profile views as the layout set them.
        if (CommonUtils.isNotEmpty(userInfoJson)) {
            try {
                JSONObject userInfoObject = new JSONObject(userInfoJson);
                // getJSONObject throws when "personal" is missing, and the catch then skips every
                // field below.
                JSONObject personalObject = userInfoObject.getJSONObject("personal");
                tv_name.setText(personalObject.optString("name"));
                // authType "1" selects the student-number label; any other value, including a
                // missing one, selects the ID-card label.
                if (personalObject.optString("authType").equals("1")) {
                    tv_authType.setText("学籍号");
                } else {
                    tv_authType.setText("身份证");
                }

                String mobile = personalObject.optString("mobile");
                if (CommonUtils.isNotEmpty(mobile)) {
                    // Hides the middle four digits of the first run of eleven digits, so
                    // 12345678901 becomes 123****8901; a mobile with no run of eleven digits is
                    // shown unchanged.
                    mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    tv_mobile.setText(mobile);
                }

                String sfz = personalObject.optString("icard");
                if (CommonUtils.isNotEmpty(sfz)) {
                    // Only values that pass CommonUtils.isIdCard are masked, keeping the first
                    // four and last four of eighteen characters, so 123456789012345678 becomes
                    // 1234**********5678; any other value is shown as stored.
                    if (CommonUtils.isIdCard(sfz)) {
                        sfz = sfz.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2");
                    }
                    tv_sfz.setText(sfz);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The current identity and unit come from preferences, not from the parsed list; the
        // unbind row and its tip appear only when the list produced at least one entry.
        if (appPrefs.isLogin() && appPrefs.isRealName()) {
            tv_identity.setText(appPrefs.getCurrentIdentity());
            tv_organization.setText(appPrefs.getCurrentUnitName());
            rl_changeIdentity.setVisibility(View.VISIBLE);
            if (identityNames.size() > 0) {
                rl_unbindIdentity.setVisibility(View.VISIBLE);
                ll_unbindTip.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Each static helper works on the activity passed in rather than on an instance, and
     * overwrites its apiClient; value is handed to UserInfoRefreshCallback unchanged.
     */
    public static void refreshUserInfo(UserInfoActivity activity, String value) {
        activity.apiClient = new SsoApi(activity.activity);
        activity.apiClient.getUserInfo(new UserInfoRefreshCallback(activity, value));
    }

    public static void logout(UserInfoActivity activity) {
        // 注销登录
        activity.apiClient = new SsoApi(activity.activity);
        // Logs out of the SSO service, the RongIM client and the IM server in that order, then
        // opens IndexTabActivity with isLogout set to true.
        activity.apiClient.logout(new UserInfoEmptyCallback(activity));

        RongIM.getInstance().logout();
        // The new ImApi is both stored on the activity and used locally; the IM logout request
        // uses that client's context and is sent with no parameters and no headers.
        ImApi logoutClient = activity.logoutClient = new ImApi(activity.activity);
        UserInfoCallback logoutCallback = new UserInfoCallback(activity);
        Http.request(logoutClient.context, "https://im.school-portal.example:11449/api/user/logout", null, null,
                logoutCallback);

        activity.startActivity(new Intent(activity.activity, IndexTabActivity.class)
                .putExtra("isLogout", true)
        );
    }

    /**
     * oldMobile goes through Uri.encode so characters such as + or a space keep their meaning in
     * the query string; the parameter map is empty, and the SsoApi client's headers are sent.
     */
    public static void unbindIdentity(UserInfoActivity activity, String oldMobile) {
        SsoApi client = new SsoApi(activity.activity);
        activity.apiClient = client;
        UnbindIdentityCallback unbindIdentityCallback = new UnbindIdentityCallback(activity);
        HashMap<String, String> params = new HashMap<>();
        Http.request(client.context,
                TextUtils2.concatStrings3("https://sso.school-portal.example/", "portal-api/api/identityAuth/bind?oldMobile=",
                        Uri.encode(oldMobile)),
                params, client.headers, unbindIdentityCallback);
    }

    /**
     * Reloads the signed-in user's data through a token refresh; action ("refresh" or "change")
     * picks the message shown when it is back.
     */
    public static void loadIdentity(UserInfoActivity activity, String action) {
        // Like the other helpers, this replaces apiClient on the given activity before the request
        // is made.
        activity.apiClient = new SsoApi(activity.activity);
        activity.apiClient.refreshToken(new UserInfoRefreshCallback(activity, action));
    }
}

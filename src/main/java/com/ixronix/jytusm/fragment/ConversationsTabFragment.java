/*
 * Hosts the chat conversation list inside this tab and keeps its visibility in step with two login
 * states: the app account, read through helper, and the RongIM connection. onResume and the logout
 * menu item post IMConnectEvent 1 or 0 so other components can follow the connection state. A
 * popup menu on the more icon offers group creation, friend invitation, code scanning and IM
 * logout. Scanned codes return through onActivityResult with request code 11002 and are routed by
 * their prefix to an update check, an SSO or desktop login confirmation, a server audit/lookup
 * call, or a generic screen.
 */
package com.ixronix.jytusm.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.ixronix.jytusm.activity.friend.InviteFriendActivity;
import com.ixronix.jytusm.activity.group.SelectContacts2Activity;
import com.ixronix.jytusm.activity.scan.ScanCodeLoginConfirmActivity;
import com.ixronix.jytusm.activity.scan.ScanOtherActivity;
import com.ixronix.jytusm.activity.scan.ScanRCELoginConfirmActivity;
import com.ixronix.jytusm.bean.IMConnectEvent;
import com.wizhe.jytusm.R;

import app.base.AppUpdateFragment;
import app.base.UpdateDialogListener;
import app.base.VersionCheckCallback;
import app.chat.ui.ToastDialog;
import app.chat.ui.UpdateDialog;
import app.contacts.adapter.IconTextAdapter;
import app.contacts.callback.DismissClickListener;
import app.contacts.callback.LoginClickListener;
import app.net.ImApi;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import analytics.agent.AppUtils2;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on helper, context, showToast, showInfoDialog, apiClient, updateDialog and
 * checkAndRequestPermissions from AppUpdateFragment, so the base class must set these up before
 * any click or result handler runs.
 */
public class ConversationsTabFragment extends AppUpdateFragment {
    /**
     * Cached across view re-creation so the layout is inflated, bound and given its child list
     * fragment only once per fragment instance.
     */
    public View rootView;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.tv_loginIM)
    public TextView tv_loginIM;
    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    /**
     * Holds the last menu popup shown, so the item click listener can dismiss it after handling a
     * choice.
     */
    public QMUIPopup popup;
    /**
     * Replaced by a new SsoApi on each scan that needs a server call; only the latest request is
     * referenced here.
     */
    public SsoApi requestClient;
    public ImApi imLoginClient;
    /**
     * Kept in a field and this fragment is handed to the login and dismiss listeners, which gives
     * them a way to reach the dialog.
     */
    public AlertDialog loginDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the existing child fragment instead of adding a second
        // conversation list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_conversation_list, container, false);
            ButterKnife.bind(this, rootView);
            UriFragment conversationListFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" +
                    getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话不聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话不聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统会话
                    .build();
            conversationListFragment.setUri(uri);
            // The conversation list is placed into R.id.container, whose visibility onResume then
            // switches according to login state.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.container, conversationListFragment);
            transaction.commit();
        }
        return rootView;

    }

    /**
     * Runs on every return to the tab, so a logout, kick or reconnect that happened elsewhere is
     * reflected in which view shows and which event is posted.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取连接后状态
        if (helper.isLogin()) {
            // The more menu is visible only while the app account is logged in, even if IM is not
            // connected.
            iv_more.setVisibility(View.VISIBLE);
            // Only CONNECTED shows the list; any other status hides it behind the login prompt,
            // and the status is read again for the kicked case below.
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IMConnectEvent(1));
                tv_loginIM.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IMConnectEvent(0));
                container.setVisibility(View.INVISIBLE);
                tv_loginIM.setVisibility(View.VISIBLE);
                // When another client took over the session, the IM session is logged out and its
                // stored login cleared, so a later tap on the prompt starts a fresh login.
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                    RongIM.getInstance().logout();
                    helper.clearRyLogin();
                    tv_loginIM.setText(getResources().getString(R.string.baseActivity_loginOtherDevice));
                } else {
                    tv_loginIM.setText("点击登录教育信息交换");
                }
            }
        } else {
            container.setVisibility(View.INVISIBLE);
            tv_loginIM.setVisibility(View.VISIBLE);
            tv_loginIM.setText(getString(R.string.noLogin));
            iv_more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both bound views share this handler; the view id selects between opening the menu and
     * opening the password dialog.
     */
    @OnClick({R.id.iv_more, R.id.tv_loginIM})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Items are built in a fixed order, and the listener below relies on that order:
                // index 0 group chat, 1 add friend, 2 scan, 3 IM logout.
                ArrayList<IconTextAdapter.IconTextItem> data = new ArrayList<>();
                IconTextAdapter.IconTextItem createGroup = new IconTextAdapter.IconTextItem();
                createGroup.iconRes = R.drawable.create_group;
                createGroup.text = getResources().getString(R.string.indexTabActivity_groupChat);
                IconTextAdapter.IconTextItem addFriend = new IconTextAdapter.IconTextItem();
                addFriend.iconRes = R.drawable.add_new_friend;
                addFriend.text = getResources().getString(R.string.indexTabActivity_addFriend);
                IconTextAdapter.IconTextItem scan = new IconTextAdapter.IconTextItem();
                scan.iconRes = R.drawable.saoma;
                scan.text = getResources().getString(R.string.indexTabActivity_scanCode);
                IconTextAdapter.IconTextItem logoutIM = new IconTextAdapter.IconTextItem();
                logoutIM.iconRes = R.drawable.logout_im;
                logoutIM.text = getResources().getString(R.string.indexTabActivity_logoutIM);
                data.add(createGroup);
                data.add(addFriend);
                data.add(scan);
                // The logout item is appended only while connected, so position 3 exists only then
                // and the menu shows three items otherwise.
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    data.add(logoutIM);
                }
                IconTextAdapter adapter = new IconTextAdapter(context, data);
                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Connection status is read again at click time because it can change
                        // while the popup is open; a lost connection gives a toast instead of
                        // opening the screen.
                        if (position == 0) {
                            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                                startActivity(new Intent(context, SelectContacts2Activity.class));
                            } else {
                                showToast(getString(R.string.noLoginIM));
                            }
                        } else if (position == 1) {
                            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                                startActivity(new Intent(context, InviteFriendActivity.class));
                            } else {
                                showToast(getString(R.string.noLoginIM));
                            }
                        } else if (position == 2) {
                            // The camera is opened only after the permission is granted; request
                            // code 11002 must match the check in onActivityResult.
                            checkAndRequestPermissions("示例应用请求使用相机权限进行扫码，是否允许?", new String[]{Manifest.permission.CAMERA}, new PermissionResultListener() {
                                @Override
                                public void onAllGranted() {
                                    startActivityForResult(new Intent(context, CaptureActivity.class), 11002);
                                }

                                @Override
                                public void onPermissionNeverAsk(List<String> deniedPermissions) {
                                    Toast.makeText(context, "系统权限弹窗已禁止显示，请前往设置开启相机权限", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(context, "拒绝使用相机权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (position == 3) { //点击退出IM
                            // Logout runs only in onSubmit; cancel and neutral do nothing, and the
                            // dialog labels are set on fields after construction but before show.
                            ToastDialog toastDialog = new ToastDialog(context, "确定要退出IM登录吗?", new ToastDialog.ToastDialogCallback() {
                                @Override
                                public void onSubmit() {
                                    RongIM.getInstance().logout();
                                    helper.clearRyLogin();
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new IMConnectEvent(0));
                                    container.setVisibility(View.INVISIBLE);
                                    tv_loginIM.setVisibility(View.VISIBLE);
                                    tv_loginIM.setText(getResources().getString(R.string.baseActivity_logoutDevice));
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                            toastDialog.title = "提示";
                            toastDialog.submitLabel = "确定";
                            toastDialog.cancelLabel = "取消";
                            toastDialog.show();
                        }
                        // Dismisses after every item, including when an action was refused with a
                        // toast; popup is assigned further below, before any click can occur.
                        if (popup != null) {
                            popup.dismiss();
                        }
                    }
                };
                //构建弹出菜单并显示在更多按钮处
                int popupWidth = QMUIDisplayHelper.dp2px(context, 130);
                // Sizes are given in dp and converted to pixels; the list grows with its items up
                // to 300 dp and scrolls beyond that.
                int maxHeight = QMUIDisplayHelper.dp2px(context, 300);
                ListView listView = new QMUIWrapContentListView(context, maxHeight);
                listView.setAdapter(adapter);
                listView.setVerticalScrollBarEnabled(false);
                listView.setOnItemClickListener(listener);
                listView.setDivider(null);
                // The -2 height is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup height
                // follows the list while its width stays 130 dp.
                QMUIPopup menuPopup = new QMUIPopup(context, popupWidth, -2);
                menuPopup.view(listView);
                menuPopup.animStyle(QMUIPopup.ANIM_GROW_FROM_RIGHT);
                menuPopup.preferredDirection(QMUIPopup.DIRECTION_TOP);
                menuPopup.offsetX(QMUIDisplayHelper.dp2px(context, -45));
                menuPopup.offsetYIfBottom(QMUIDisplayHelper.dp2px(context, -15));
                menuPopup.arrowSize(40, 40);
                menuPopup.shadow(true);
                menuPopup.borderWidth(2);
                menuPopup.shadowInset(14);
                menuPopup.shadowElevation(16, 1.0F);
                menuPopup.radius(10);
                View anchor = this.iv_more;
                menuPopup.show(anchor);
                // Saved so the item listener created above can close this menu.
                popup = menuPopup;
                break;
            case R.id.tv_loginIM:
                // The IM login dialog is offered only to a logged-in app account; otherwise the
                // tap does nothing.
                if (helper.isLogin()) {
                    loginDialog = new AlertDialog.Builder(context).create();
                    View loginView = View.inflate(context, R.layout.dialog_login, null);
                    loginDialog.setView(loginView);
                    loginDialog.show();
                    // The window size is set after show; width is three quarters of the screen
                    // with integer division first, e.g. 1080 / 4 = 270, then 270 * 3 = 810 pixels.
                    loginDialog.getWindow().setLayout(CommonUtils.getScreenWidth(context) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);
                    TextView tv_mobile = (TextView) loginView.findViewById(R.id.tv_mobile);
                    EditText et_pwd = loginView.findViewById(R.id.et_pwd);
                    Button btn_login = loginView.findViewById(R.id.btn_login);
                    Button btn_cancel = loginView.findViewById(R.id.btn_cancel);
                    String mobile = helper.getMobile();
                    if (CommonUtils.isNotEmpty(mobile)) {
                        // Masks the middle four of eleven digits, e.g. 12345678901 becomes
                        // 123****8901; a value that does not match the pattern is shown unchanged.
                        mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        tv_mobile.setText(mobile);
                    }
                    // The password field is passed to the listener, which is given this fragment
                    // to act on; the dialog itself offers no other login path.
                    btn_login.setOnClickListener(new LoginClickListener(this, et_pwd));
                    btn_cancel.setOnClickListener(new DismissClickListener(this));
                }
                break;
        }
    }

    /**
     * Handles only a successful scan from the camera request; the decoded text arrives in the
     * extra qr_scan_result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            //1.安装校验  2.登录
            if (scanResult.startsWith("sso")) { //校验+登录
                // The sso payload is split on '&'; with at least three parts, the third is
                // compared with the installed version name, e.g. sso&x&2.0 gives 2.0.
                String[] s = scanResult.split("&");
                if (s.length >= 3) {
                    String s1 = s[2];
                    //比较版本，需要升级则弹出升级，否则登录
                    String appversion = AppUtils2.getVersionName(context);
                    // When isVersionNewer returns true, the update flow is started and the method
                    // returns, so no login request is sent for this scan.
                    if (AppUtils2.isVersionNewer(appversion, s1)) {
                        apiClient = new SsoApi(context);
                        updateDialog = new UpdateDialog(context);
                        apiClient.getAppInfo(new VersionCheckCallback(this));
                        updateDialog.callback = new UpdateDialogListener(this);
                        return;
                    }
                }
                // Reached for every sso code that does not trigger the update flow, including
                // codes with fewer than three '&' parts.
                requestClient = new SsoApi(context);
                requestClient.scanCode(context, scanResult, helper.getMobile(), new ResponseCallback.StringCallback() {
                    @Override
                    public void onFailure(okhttp3.Call call, Exception e) {
                        TextUtils2.describeException(e, "");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        String stringResult = (String) result;
                        try {
                            JSONObject object = new JSONObject(stringResult);
                            int code = object.optInt("code");
                            // A code of 0 opens the confirmation screen with the whole scanned
                            // text as uuid; any other code shows the server msg.
                            if (code == 0) {
                                Intent intent = new Intent(context, ScanCodeLoginConfirmActivity.class);
                                intent.putExtra("uuid", scanResult);
                                startActivity(intent);
                            } else {
                                showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (scanResult.startsWith("RCE_LOGIN@")) { //扫码登录
                // Desktop login needs an active IM connection on the phone, so the scan is dropped
                // with a toast otherwise.
                if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    Toast.makeText(context, "请先登录手机端IM", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The token is the text between the first and last '@': RCE_LOGIN@abc@ gives start
                // 9, end 13 and token abc, while a single '@' gives an empty token.
                int start = scanResult.indexOf("@");
                int end = scanResult.lastIndexOf("@");
                String token = end > start ? scanResult.substring(start + 1, end) : "";
                startActivity(new Intent(context, ScanRCELoginConfirmActivity.class).putExtra("token", token));
            } else if (scanResult.startsWith("v01")) { //特殊二维码
                // Drops the three-character v01 prefix; shorter payloads than seven characters are
                // ignored entirely.
                String payload = scanResult.substring(3);
                if (payload.length() >= 7) {
                    //不少于7位的可以先解析
                    String s1 = payload.substring(0, 1);
                    // Keeps payload characters 0, 2 and 4 plus everything from index 6, skipping
                    // indices 1, 3 and 5, e.g. AxBxCxDEF becomes ABCDEF.
                    String s2 = payload.substring(2, 3);
                    String s3 = payload.substring(4, 5);
                    String s4 = payload.substring(6);
                    String r = s1 + s2 + s3 + s4;
                    // Maps '.', '-' and '*' back to '+', '/' and '=' so the string becomes
                    // standard Base64 before decoding.
                    r = r.replace('.', '+');
                    r = r.replace('-', '/');
                    r = r.replace('*', '=');
                    //base64解析
                    String result = "";
                    try {
                        // Invalid Base64 throws IllegalArgumentException, which is caught here,
                        // leaving result empty so the JSON parse below fails and is logged as
                        // well.
                        byte[] messageByte = Base64.decode(r, Base64.DEFAULT);
                        result = new String(messageByte, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    //获取对应的json数据
                    String app = "";
                    String data2 = "";
                    String act = "";
                    try {
                        // The JSON must hold app, data and act; getString throws on any missing
                        // key, and fields read before the failure keep their values.
                        JSONObject object = new JSONObject(result);
                        app = object.getString("app");
                        data2 = object.getString("data");
                        act = object.getString("act");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The code is acted on only when this app's name starts with the app value
                    // from the code.
                    if (CommonUtils.getAppName(context).startsWith(app)) {
                        // An act of audit sends the data with the user's mobile through scanLogin;
                        // any other act is sent as a type with the data to getGuidInfo, and both
                        // report the same way.
                        if (act.equals("audit")) { //审核
                            requestClient = new SsoApi(context);
                            requestClient.scanLogin(helper.getMobile(), data2, new ResponseCallback.StringCallback() {
                                @Override
                                public void onFailure(okhttp3.Call call, Exception e) {
                                    TextUtils2.describeException(e, "");
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    String stringResult = (String) result;
                                    try {
                                        JSONObject object = new JSONObject(stringResult);
                                        boolean success = object.optBoolean("success");
                                        if (success) {
                                            showInfoDialog("验证成功", 1500);
                                        } else {
                                            showToast(object.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else { //类型+数据
                            // Success here is read from a boolean success field, unlike the sso
                            // branch, which checks an integer code.
                            requestClient = new SsoApi(context);
                            requestClient.getGuidInfo(act, data2, new ResponseCallback.StringCallback() {
                                @Override
                                public void onFailure(okhttp3.Call call, Exception e) {
                                    TextUtils2.describeException(e, "");
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    String stringResult = (String) result;
                                    try {
                                        JSONObject object = new JSONObject(stringResult);
                                        boolean success = object.optBoolean("success");
                                        if (success) {
                                            showInfoDialog("验证成功", 1500);
                                        } else {
                                            showToast(object.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            } else { //其余二维码
                // Any other scanned text only opens the generic screen; the scan result is not
                // passed to it.
                startActivity(new Intent(context, ScanOtherActivity.class));
            }
        }
    }
}

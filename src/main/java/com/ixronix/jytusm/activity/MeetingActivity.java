/*
 * Joins a video meeting through HstLoginManager. onCreate restores the last meeting code, password
 * and alias from preferences and asks the SDK for its permissions. From Android M on, it also
 * offers to open the overlay permission setting. Joining requires a code and falls back to the
 * stored user name when no nickname is typed. It saves all three values so the next visit is
 * pre-filled, then calls joinMeeting. Permission results are forwarded to the SDK, and the SDK is
 * released in onDestroy.
 */
package com.ixronix.jytusm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.bean.MeetingEvent;
import com.wizhe.jytusm.R;

import app.apply.OverlayPermissionCallback;
import app.apply.SearchTextWatcher;
import app.chat.ui.ToastDialog;
import app.util4.CommonUtils;
import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class MeetingActivity extends BaseActivity {
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_pwd)
    public EditText et_pwd;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.et_nickname)
    public EditText et_nickname;

    public HstLoginManager loginManager;

    /**
     * True when the starting intent carries fromNotification; read once in onCreate.
     */
    public boolean fromNotification;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 is handled: the overlay permission is checked again and the result
        // is shown in a dialog. Other codes are ignored.
        switch (requestCode) {
            case 123:
                if (Settings.canDrawOverlays(this)) {
                    showErrorDialog("已开启悬浮窗权限",1500);
                } else {
                    showWarningDialog("未开启悬浮窗权限",1500);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metting);
        ButterKnife.bind(this);
        // When the screen is opened from a notification, a MeetingEvent(true) is posted through
        // EventBus.getDefault() before any other setup.
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        if (fromNotification) {
            EventBus.getDefault().post(new MeetingEvent(true));
        }
        loginManager = HstLoginManager.getInstance();
        loginManager.hstRequestPermissions(this);
        // Below Android M the overlay check and dialog are skipped, as canDrawOverlays is not
        // available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                ToastDialog dialog = new ToastDialog(activity, "当前应用未开启悬浮窗权限，开启后将用于“会议通知”，是否去开启？", new OverlayPermissionCallback(this));
                dialog.title = "系统提示";
                dialog.submitLabel = "去开启";
                dialog.cancelLabel = "暂不开启";
                dialog.show();
            }
        }
        // An empty string is the default, so a first visit shows empty fields.
        et_code.setText(appPrefs.prefs.getString("meetingCode", ""));
        et_pwd.setText(appPrefs.prefs.getString("meetingPwd", ""));
        et_nickname.setText(appPrefs.getMeetingAlias());
        // The watcher is attached after the saved password is set, so restoring it does not
        // trigger the watcher.
        et_pwd.addTextChangedListener(new SearchTextWatcher(this));
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.bt_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_join:
                String code = TextUtils2.getTrimmedText(et_code); //会议室号
                String pwd = TextUtils2.getTrimmedText(et_pwd);     //会议密码
                String nickname = TextUtils2.getTrimmedText(et_nickname);   //昵称
                // Only the room code is required. An empty nickname is replaced by
                // appPrefs.getName(). If that is empty too, the method returns before anything is
                // saved or joined. Example: with an empty nickname and stored name A, the meeting
                // is joined as A and A is saved as meetingAlias.
                if (CommonUtils.isEmpty(code)) {
                    Toast.makeText(activity, "请输入会议室号或邀请码", Toast.LENGTH_SHORT).show();
                } else {
                    if (CommonUtils.isEmpty(nickname)) {
                        if (CommonUtils.isEmpty(appPrefs.getName())) {
                            Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            nickname = appPrefs.getName();
                        }
                    }
                    // Values are saved before joining, so they are kept whatever the join's
                    // outcome.
                    TextUtils2.putStringPref(appPrefs.prefs, "meetingCode", code);
                    TextUtils2.putStringPref(appPrefs.prefs, "meetingPwd", pwd);
                    TextUtils2.putStringPref(appPrefs.prefs, "meetingAlias", nickname);
                    // The server host comes from a string resource. The password may be empty,
                    // since only the code is checked.
                    loginManager.joinMeeting(activity, activity.getString(R.string.meeting_server_host), "38000", nickname, code, pwd);
                }
                break;
            case R.id.iv_delete:
                // Clears only the field; the saved meetingPwd changes at the next join.
                et_pwd.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HstLoginManager.getInstance().hstRelease();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the SDK handle the answer to the request made by hstRequestPermissions
        // in onCreate.
        loginManager.onHstRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}

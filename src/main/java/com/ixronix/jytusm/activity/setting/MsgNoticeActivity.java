/*
 * Shows a notification settings screen with two switches. The first mirrors whether the system
 * lets this app post notifications; it is re-read on every resume. Tapping it does not store
 * anything here; it opens the system notification page for the app. The second switch starts from
 * the stored "isNoticeContent" preference and passes later changes to MsgNoticeCheckListener.
 * getAppPrefs exposes the inherited appPrefs to code that only holds the activity.
 */
package com.ixronix.jytusm.activity.setting;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import app.prefs.AppPreferences;
import app.setting.callback.MsgNoticeCheckListener;
import com.wizhe.jytusm.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MsgNoticeActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through MsgNoticeActivity_ViewBinding, which also
     * sends this switch's clicks to onViewClicked.
     */
    @BindView(R.id.sw_isReceiveMsgNotice)
    public Switch sw_isReceiveMsgNotice;
    @BindView(R.id.sw_showMsgDetails)
    public Switch sw_showMsgDetails;

    /**
     * Static accessor so code outside the class that holds only an activity reference can reach
     * its preferences.
     */
    public static AppPreferences getAppPrefs(MsgNoticeActivity activity) {
        return activity.appPrefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notice);
        ButterKnife.bind(this);

        // Defaults to false when the key was never written, so a fresh install shows this switch
        // off.
        sw_showMsgDetails.setChecked(appPrefs.prefs.getBoolean("isNoticeContent", false));

        // The listener is attached after setChecked, so restoring the saved value does not fire
        // it.
        sw_showMsgDetails.setOnCheckedChangeListener(new MsgNoticeCheckListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, not once in onCreate, so changes the user made on the page opened
        // by openNotificationSettings show when they come back.
        boolean checkNotificationIsEnabled = isNotificationEnabled(activity);
        // A programmatic setChecked does not reach onViewClicked, which listens for clicks and not
        // for check changes.
        sw_isReceiveMsgNotice.setChecked(checkNotificationIsEnabled);
    }

    /**
     * 判断是否开启了通知权限
     */
    public boolean isNotificationEnabled(Context context) {

        // On API 24 and above, NotificationManager answers directly and the reflective path below
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        }

        // Below API 24, the op constant and checkOpNoThrow(int, int, String) are looked up by name
        // through reflection and called with this app's uid and package.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // For a static field, the object passed to Field.get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returns false.
            return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
                    .MODE_ALLOWED;

        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                | InvocationTargetException | IllegalAccessException | RuntimeException e) {
            // Any reflection failure, including an unboxing NullPointerException, reports enabled,
            // so the switch shows on when the check cannot run.
            return true;
        }

    }

    @OnClick({R.id.iv_back, R.id.sw_isReceiveMsgNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sw_isReceiveMsgNotice:
                // The tap has already flipped the switch; onResume resets it to the real system
                // state when the user returns.
                openNotificationSettings(activity);
                break;
        }
    }

    /**
     * 打开应用的通知设置页
     */
    public void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From API 26 the package goes in the documented EXTRA_APP_PACKAGE key; older releases get
        // the same action with the app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // NEW_TASK allows the page to be started from any Context, not only from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

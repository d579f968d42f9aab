/*
 * Shows the app's main settings menu. It displays the cached data size, hides the logout row when
 * no user is logged in, and sends the notice and security rows to their own activities. Clearing
 * the cache and logging out each ask for confirmation first. The cache is cleared by
 * ClearCacheTask on a new thread, and the size label is reset at once. Logout starts the SSO
 * logout, the chat SDK logout and an IM logout request, then goes straight to IndexTabActivity
 * with isLogout set.
 */
package com.ixronix.jytusm.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.agent.AppUtils2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.base.BaseActivity;
import app.chat.ui.ToastDialog;
import app.net.Http;
import app.net.ImApi;
import app.net.SsoApi;
import app.setting.callback.SettingsCallback;
import app.setting.callback.SettingsStringCallback;
import com.ixronix.jytusm.task.ClearCacheTask;
import com.wizhe.jytusm.R;

import io.rong.imkit.RongIM;

/**
 * APP设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    public TextView tv_cache;
    @BindView(R.id.ll_loginOut)
    public LinearLayout ll_loginOut;
    @BindView(R.id.ll_security)
    public LinearLayout ll_security;


    /**
     * Filled in by the static logout method, which only has the activity reference to store them
     * on.
     */
    public ImApi logoutRequest;

    public SsoApi logoutTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // A GONE row receives no clicks, so the ll_loginOut case cannot fire when no user is
        // logged in.
        if (!appPrefs.isLogin()) {
            ll_loginOut.setVisibility(View.GONE);
        }

        // If the size cannot be computed, the stack trace is printed and the label keeps the text
        // from the layout.
        try {
            tv_cache.setText(AppUtils2.getDataSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_back, R.id.ll_msgNotice, R.id.ll_security, R.id.ll_clearCache, R.id.ll_feedback, R.id.ll_helpText, R.id.ll_loginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_msgNotice:
                startActivity(new Intent(activity, MsgNoticeActivity.class));
                break;
            case R.id.ll_security:
                startActivity(new Intent(activity, SafeLoginActivity.class));
                break;
            case R.id.ll_clearCache:
                // Cancel only dismisses the dialog. Confirm calls clearCache through a method
                // reference that matches the action's (dialog, index) signature.
                QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(activity);
                builder
                        .setTitle("提示")
                        .setMessage("确定要清除缓存吗？")
                        .addAction("取消", (dialog,option) -> {
                            dialog.dismiss();
                        })
                        .addAction("确定",this::clearCache)
                        .show();
                break;
            case R.id.ll_feedback:
                // Feedback and help show a placeholder toast and nothing else.
                Toast.makeText(activity, "开发中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_helpText:
                Toast.makeText(activity, "开发中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_loginOut:
                // Only onSubmit acts; onCancel and onNeutral are empty.
                ToastDialog toastDialog = new ToastDialog(activity, "确定要退出登录吗?", new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        logout(SettingsActivity.this);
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
                break;
        }
    }

    /**
     * Dismisses the dialog, then runs the task off the UI thread. The label reads "0K" at once,
     * without waiting for the task to finish.
     */
    public void clearCache(QMUIDialog dialog,int pos){
        dialog.dismiss();
        new Thread(new ClearCacheTask(activity)).start();
        tv_cache.setText("0K");
    }

    /**
     * 退出登录
     */
    public static void logout(SettingsActivity activity) {

        //依次退出SSO、融云和IM，然后回到首页
        activity.logoutTask = new SsoApi(activity.activity);
        // The three logouts are started one after another; nothing in this method waits for the
        // SSO or IM callbacks.
        activity.logoutTask.logout(new SettingsCallback(activity));
        RongIM.getInstance().logout();
        activity.logoutRequest = new ImApi(activity.activity);
        Http.request(activity.logoutRequest.context, "https://im.service.example:11449/api/user/logout", null, null,
                new SettingsStringCallback(activity));

        // The navigation runs right after the calls are made, so it does not depend on whether
        // they succeed.
        Intent intent = new Intent(activity.activity, IndexTabActivity.class);
        intent.putExtra("isLogout", true);
        activity.startActivity(intent);
    }
}

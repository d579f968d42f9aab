package com.ixronix.jytusm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.application.WZApplication;
import com.ixronix.jytusm.bean.IMConnectEvent;
import com.ixronix.jytusm.fragment.Contacts2TabFragment;
import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.ixronix.jytusm.fragment.H5Fragment;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

import app.apply.DismissClickListener;
import app.apply.GestureUnlockCallback;
import app.apply.IndexDataCallback;
import app.apply.IndexPagerAdapter;
import app.apply.LoginCallback;
import app.apply.RealNameClickListener;
import app.apply.VersionCheckCallback;
import app.apply.VpnPasswordCallback;
import app.chat.ui.ToastDialog;
import app.net.ImApi;
import app.net.SsoApi;
import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: the four tabs (messages, contacts, apps, my services) over a ViewPager. On start it checks
 * the app version (and the privacy consent), loads the user's identities and signs in to IM with
 * the account's VPN password.
 */
public class IndexTabActivity extends BaseActivity {
    public ViewPager vp_indexViewPager;
    public RadioGroup rg_indexTab;
    public List<Fragment> fragments = new ArrayList<>();
    public IndexPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_tab);
        vp_indexViewPager = findViewById(R.id.vp_indexViewPager);
        rg_indexTab = findViewById(R.id.rg_indexTab);

        fragments.add(new ConversationsTabFragment());
        fragments.add(new Contacts2TabFragment());
        fragments.add(new H5Fragment());
        fragments.add(new MyServiceFragment());
        pagerAdapter = new IndexPagerAdapter(this, getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vp_indexViewPager.setAdapter(pagerAdapter);
        vp_indexViewPager.setOffscreenPageLimit(fragments.size());
        vp_indexViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rg_indexTab.check(rg_indexTab.getChildAt(position).getId());
            }
        });
        rg_indexTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vp_indexViewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        rg_indexTab.check(R.id.rb_message);
        EventBus.getDefault().register(this);
        showResult(getIntent());
        if (isFinishing()) {
            return;
        }

        session = new SsoApi(activity);
        // 版本校验与隐私政策
        session.getAppInfo(new VersionCheckCallback(this));
        if (appPrefs.isLogin()) {
            // 身份信息
            session.authIdentity(activity, new IndexDataCallback(this));
            if (appPrefs.prefs.getBoolean("isRyLogin", false)) {
                WZApplication.connectIM(appPrefs.prefs.getString("ryToken", ""));
            } else {
                String mobile = appPrefs.getMobile();
                session.getVpnPassword(mobile, new VpnPasswordCallback(this, mobile));
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showResult(intent);
    }

    /**
     * Screens that return here say what they did in an extra: a sign-out ends here at the login
     * screen, anything else is confirmed on the messages tab.
     */
    public void showResult(Intent intent) {
        String message = null;
        if (intent.getBooleanExtra("isLogout", false)) {
            logout(this);
            return;
        } else if (intent.getBooleanExtra("transferGroupSuccess", false)) {
            message = "群主转让成功";
        } else if (intent.getBooleanExtra("dissolveGroupSuccess", false)) {
            message = "群组已解散";
        } else if (intent.getBooleanExtra("quitGroupSuccess", false)) {
            message = "已退出群组";
        } else if (intent.getBooleanExtra("realNameSuccess", false)) {
            message = "实名认证成功";
        } else if (intent.getBooleanExtra("sendSuccess", false)) {
            message = "发送成功";
        }
        if (message != null) {
            vp_indexViewPager.setCurrentItem(0, false);
            showInfoDialog(message, 1500);
        }
    }

    /** After the identities are stored: a user who is not real-named yet is asked to do it. */
    public static void onIdentityListLoaded(IndexTabActivity activity) {
        if (!activity.appPrefs.isRealName()) {
            View view = View.inflate(activity.activity, R.layout.dialog_real_name, null);
            AlertDialog dialog = new AlertDialog.Builder(activity.activity).setView(view).create();
            dialog.setCancelable(false);
            ((TextView) view.findViewById(R.id.tv_realName)).setOnClickListener(new RealNameClickListener(activity, dialog));
            ((TextView) view.findViewById(R.id.tv_later)).setOnClickListener(new DismissClickListener(activity, dialog));
            dialog.show();
        }
    }

    /** Keeps the VPN password of the account and signs in to IM with it. */
    public static void saveVpnPassword(IndexTabActivity activity, String userName, String vpnPassword) {
        activity.appPrefs.prefs.edit().putString("vpnPassword", vpnPassword).commit();
        new ImApi(activity.activity).login(userName, vpnPassword, new LoginCallback(activity, userName, vpnPassword));
    }

    /** The installed code differs from the released one of the same version: the app may not run. */
    public static void handleDexMismatch(final IndexTabActivity activity) {
        ToastDialog dialog = new ToastDialog(activity.activity, "安装包校验失败，请重新下载安装", new ToastDialog.ToastDialogCallback() {
            @Override
            public void onSubmit() {
                activity.finish();
            }

            @Override
            public void onCancel() {
                activity.finish();
            }

            @Override
            public void onNeutral() {
            }
        });
        dialog.title = "系统提示";
        dialog.submitLabel = "确定";
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Signs out of the app and IM and goes back to the login screen. */
    public static void logout(IndexTabActivity activity) {
        RongIM.getInstance().logout();
        activity.appPrefs.clearLoginState();
        activity.startActivity(new Intent(activity.activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Back from the background after the lock time (0: after any time away) with a gesture set (and
     * not cleared as forgotten): the user is asked to unlock with it.
     */
    @Override
    public void onResume() {
        super.onResume();
        WZApplication.ForegroundTracker foreground = WZApplication.instance.foreground;
        if (foreground.awayMillis >= 0 && appPrefs.isHasGesture() && !appPrefs.prefs.getBoolean("isGestureCleared", false)
                && foreground.awayMillis >= appPrefs.getLockTime() * 60 * 1000L) {
            ToastDialog dialog = new ToastDialog(activity, "离开应用时间较长，请验证手势密码", new GestureUnlockCallback(this));
            dialog.title = "安全验证";
            dialog.submitLabel = "验证";
            dialog.setCancelable(false);
            dialog.show();
        }
        foreground.awayMillis = -1;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** IM came up after the messages tab was shown: the tab shows the conversations. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMConnectEvent(IMConnectEvent event) {
        ConversationsTabFragment messages = (ConversationsTabFragment) fragments.get(0);
        if (event.status == 1 && messages.rootView != null && appPrefs.isLogin()) {
            messages.tv_loginIM.setVisibility(View.GONE);
            messages.container.setVisibility(View.VISIBLE);
        }
    }
}

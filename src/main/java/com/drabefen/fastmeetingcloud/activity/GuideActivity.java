/*
 * Launch screen that either forwards straight on or shows a three-page swipe guide with a row of
 * dots and a moving red marker. On create it checks a stored guide version against the app
 * version: if they match it opens WaitActivity or IssueActivity and closes, otherwise it inflates
 * the guide layout off the main thread, binds views, builds pages and dots, and measures the dot
 * spacing. Alongside this it shows a privacy consent or a permission prompt, and it handles the
 * permission result, the return from settings and the link-login case, which ends with result code
 * 11. Page position and dot spacing are saved across recreation so the marker returns to the right
 * place.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.GuideViewPagerAdapter;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.PermissionTipsDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivacyDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.sdk.CloudMeetingOpenApiImpl;
import com.drabefen.fastmeetingcloud.sdk.CloudMeetingOpenApiManager;
import com.drabefen.fastmeetingcloud.util.ClassicsHeaderFooterCompat;
import com.drabefen.fastmeetingcloud.util.PermissionsPageUtils;
import com.drabefen.fastmeetingcloud.view.CustomViewPager;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ShareUtil;

import analytics.agent.UmsAgent;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, DoubleButtonDialog.IOnClickListener {

    /**
     * SharedPreferences key for the app version name at which the guide was last finished.
     */
    public static final String SHOW_GUIDE_VERSION = "show_guide_version";

    @BindView(R.id.rl_point_group)
    public LinearLayout llGroup;

    @BindView(R.id.vp_guide)
    public CustomViewPager vpGuide;

    @BindView(R.id.point_red)
    public View redPointView;

    /**
     * Guide pages in swipe order; initView fills it and initPoint creates one dot for each entry.
     */
    public ArrayList<View> guideViews = new ArrayList<>();
    /**
     * pointWidth is the pixel distance between the left edges of two adjacent dots; pagePosition
     * is the page the marker last sat on. Both are restored from saved state.
     */
    public int pointWidth, pagePosition;
    public DoubleButtonDialog permissDialog;
    public PermissionTipsDialog singleButtonDialog;
    public PrivacyDialog privacyDialog;

    public Activity activity;
    public static final String TAG = "Guide2Activity";
    public SharedPreferences sharedPreferences;

    /**
     * Static, so it holds across instances within the process; it lets a second launch close
     * itself when another screen is already active.
     */
    public static boolean isStarted = false;
    public boolean isStartFromLink = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClassicsHeaderFooterCompat.init();
        activity = this;
        // A start with this intent action marks a link login, which skips the early close and
        // later finishes with result code 11.
        isStartFromLink = "INTENT_ACTION_FIRST_START_LINK_LOGIN".equals(getIntent().getAction());

        if (isStarted && ActivityManager.getInstance().hasActiveActivity() && !isStartFromLink) {
            // 已启动过且存在活动界面，直接关闭
            finish();
            return;
        }
        isStarted = true;

        GlobalData.setNormalStartEnd(true);
        // Restoring these before nextStep lets initView put the red marker back over the page that
        // was shown before recreation.
        if (savedInstanceState != null) {
            pointWidth = savedInstanceState.getInt("pointWidth");
            pagePosition = savedInstanceState.getInt("position");
        }

        nextStep();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("pointWidth", pointWidth);
        savedInstanceState.putInt("position", pagePosition);
    }

    private void nextStep() {
        // The early close in onCreate may already have called finish, and then nothing more is set
        // up.
        if (isFinishing()) {
            return;
        }

        // initData returns false once it has forwarded to another screen, so the guide is never
        // built in that case.
        if (!initData()) {
            finish();
            return;
        }

        // requestWindowFeature must come before setContentView; the content view is set only in
        // the async callback below, so this call is still in time.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置页面全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 异步加载页面
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(this);
        // The callback runs on the main thread after inflation; setContentView must come before
        // ButterKnife.bind so the ids can be found, and initView must run before initPoint because
        // initPoint makes one dot per page in guideViews.
        asyncLayoutInflater.inflate(R.layout.activity_guide, null, (view, resid, parent) -> {
            view.setBackgroundColor(Color.WHITE);
            setContentView(view);

            ButterKnife.bind(GuideActivity.this);

            // 初始化页面布局
            initView();
            // 初始化下方小圆点
            initPoint();

        });
        // Runs right away without waiting for the layout, so a dialog can appear before the guide
        // is drawn.
        judgeShowPrivacyDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first start shows the privacy consent; later starts ask for permissions in
        // judgeShowPrivacyDialog.
        if (privacyDialog == null) {
            return;
        }

        // If the consent is still open, the permission prompt is deferred to its dismiss listener,
        // so the two dialogs never show at once.
        if (!privacyDialog.isShowing()) {
            // 隐私政策未弹出，直接显示权限申请Dialog
            showPermissionDialog(PermissionUtils.requestBeforeMeetingPermission(activity));
        } else {
            // 隐私政策弹出，消失后显示权限申请Dialog
            privacyDialog.setOnDismissListener(dialog -> showPermissionDialog(PermissionUtils.requestBeforeMeetingPermission(activity)));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The settings dialog is closed when the screen is hidden; onActivityResult or a new
        // permission result shows it again if needed.
        if (permissDialog != null && permissDialog.isShowing()) {
            permissDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean initData() {
        // This background task polls every 10 ms until the SDK reports that init is complete, and
        // only then logs the launch event, so that event is never sent before the SDK is ready.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> {
            // 等待应用SDK初始化完成
            while (!CloudMeetingOpenApiImpl.isIsInitComplete()) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 应用启动
            UmsAgent.onEvent("app_launch");
        });

        sharedPreferences = getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The default "0" applies on a first install; for example "0" against a version name of
        // "2.1.0" does not match, so the guide is shown.
        String currVersion = sharedPreferences.getString(SHOW_GUIDE_VERSION, "0");

        // 判读Sp存储的值是否与现有的版本号相同，相同则不显示引导页
        if (currVersion.equalsIgnoreCase(AppUtils.getAppVersionName())) {
            // 已有token则进入WaitActivity，否则进入IssueActivity
            try {
                if (GlobalData.getAccessToken() != null) {
                    startActivity(new Intent(GuideActivity.this, WaitActivity.class));
                    overridePendingTransition(R.anim.activity_aplha_in, R.anim.activity_aplha_out);
                } else {
                    startIssueActivity();
                }
            } catch (IllegalArgumentException ex) {
                Logger.error(TAG, "startIssueActivity fail");
            }
            return false;
        }

        // This setup is only queued when the guide will be shown.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> {
            // 初始化服务器配置的sp文件
            ServerConfig.initSharePreference(GuideActivity.this);
        });
        return true;
    }

    private void initPoint() {
        for (int i = 0; i < guideViews.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.hst_launcher_point);
            float density = getResources().getDisplayMetrics().density;
            // Each dot is an 8 dp square; at a density of 3 that is 24 px, and the gap before each
            // dot after the first is the same 24 px.
            int widthHeight = (int) (8*density);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthHeight, widthHeight);
            if (i > 0) {
                params.leftMargin = widthHeight;
            }
            view.setLayoutParams(params);
            llGroup.addView(view);
        }

        // View positions are only known after layout, so pointWidth is measured in the first
        // layout pass; the listener removes itself so it measures once. It reads children 0 and 1,
        // so at least two pages are needed; at a density of 3 this gives 24 + 24 = 48 px.
        llGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pointWidth = llGroup.getChildAt(1).getLeft() - llGroup.getChildAt(0).getLeft();
            }
        });
    }

    private void initView() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.guide_page_1, null);
        guideViews.add(view1);

        View view2 = LayoutInflater.from(this).inflate(R.layout.guide_page_2, null);
        guideViews.add(view2);

        View view3 = LayoutInflater.from(this).inflate(R.layout.guide_page_3, null);
        guideViews.add(view3);

        // On a fresh start pointWidth is still 0, so the marker begins at the first dot; after
        // recreation it uses the restored position and spacing.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redPointView.getLayoutParams();
        params.leftMargin = pagePosition * pointWidth;
        redPointView.setLayoutParams(params);

        GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter(guideViews);
        // setScanScroll(true) is set before the adapter and listener are attached.
        vpGuide.setScanScroll(true);
        vpGuide.setAdapter(guideViewPagerAdapter);
        vpGuide.addOnPageChangeListener(new GuideViewPagerChangeListener());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the only code handled; any other is ignored.
        switch (requestCode) {
            case 1:
                // 已获得存储权限
                if (PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // On a grant the SDK init is queued as a background task and also called
                    // directly below.
                    LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> {
                        // 启动SDK的初始化
                        CloudMeetingOpenApiManager.getOpenApi().init();
                    });

                    // For a link login the grant completes this screen: result code 11 goes back
                    // to the caller and the activity closes.
                    if (isStartFromLink) {
                        setResult(11, new Intent(this, LoadingActivity.class));
                        finish();
                    }

                    CloudMeetingOpenApiManager.getOpenApi().init();

                } else {
                    // 再弹出开启权限的弹窗，提示用户手动开启
                    askForPermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This covers a user who returns from system settings with storage already granted during
        // a link login: the screen returns result code 11 and closes.
        if (PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (isStartFromLink) {
                setResult(11, new Intent(this, LoadingActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When control comes back under request code 1000 and storage is still missing, the
        // settings dialog is shown again.
        if (requestCode == 1000) {
            // 检查是否获得了权限
            if (!PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 加入申请权限的弹窗
                askForPermission();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void enterOnClick(View view) {
        // 点击立即体验，保存新版本号到sp
        sharedPreferences.edit().putString(SHOW_GUIDE_VERSION, AppUtils.getAppVersionName()).apply();
        startIssueActivity();
    }

    /**
     * The guide finishes after starting IssueActivity, so back from there does not return to the
     * guide.
     */
    private void startIssueActivity() {
        Intent intent = new Intent(this, IssueActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Every call shows the settings dialog as a side effect, and then the platform's own answer is
     * returned unchanged.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // 弹出权限申请的弹窗
        askForPermission();
        return super.shouldShowRequestPermissionRationale(permission);
    }

    public class GuideViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        private GuideViewPagerChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The marker follows the swipe: with pointWidth 48, position 1 and offset 0.5 the
            // margin is 48 + 24 = 72 px.
            float leftMargin = pointWidth * position + pointWidth * positionOffset;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redPointView.getLayoutParams();
            params.leftMargin = (int) leftMargin;
            redPointView.setLayoutParams(params);
            // The position kept here is what onSaveInstanceState stores.
            pagePosition = position;
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void rightButtonClick(Dialog dialog) {
        // The right button opens the app's permission page in system settings.
        PermissionsPageUtils skip = new PermissionsPageUtils(this);
        skip.jumpPermissionPage();
    }

    @Override
    public void leftButtonClick(Dialog dialog) {
        // 直接关闭页面
        finish();
    }

    private void askForPermission() {
        if (permissDialog == null) {
            // The dialog is built once and reused; later calls only show it again.
            permissDialog = new DoubleButtonDialog(GuideActivity.this, R.string.hst_login_tip, R.string.hst_permission_fail, R.string.hst_cancel, R.string.hst_to_android_setting);
            permissDialog.setOnClickListener(GuideActivity.this);
        }
        permissDialog.show();
    }

    /**
     * 判断是否已记录隐私协议标记，并按需申请权限
     */
    private void judgeShowPrivacyDialog() {
        // Later launches only ask again when storage permission is missing; the first launch shows
        // the privacy consent, which sets the flag when agreed, and onStart asks once it closes.
        if (ShareUtil.getBoolean(this, "privacy_protocol", false)) {
            if (!PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDialog(PermissionUtils.requestBeforeMeetingPermission(activity));
            }
            return;
        }
        // The dialog stays in this field, and onStart reads it to decide when to ask for
        // permissions.
        privacyDialog = new PrivacyDialog(this);
        privacyDialog.show();
    }

    private void showPermissionDialog(List<String> permissions) {
        // A null or empty list means nothing needs granting, so no dialog is shown.
        if (permissions == null || permissions.isEmpty()) {
            return;
        }

        // The dialog is built once, with the first list given; later calls show that same dialog,
        // and its button requests the list captured then.
        if (singleButtonDialog == null) {
            singleButtonDialog = new PermissionTipsDialog(activity, PermissionTipsDialog.DialogType.NEED_PMS_TIP);
            singleButtonDialog.addTextViewByList(permissions);
            singleButtonDialog.setDialogClickListener(() -> PermissionUtils.requestPermission(activity, permissions));
        }
        singleButtonDialog.show();
    }

}

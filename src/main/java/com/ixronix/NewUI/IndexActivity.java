/*
 * Host screen with two content tabs (GGFWActivity and WDFWActivity), a side drawer menu and a
 * separate scan button. onCreate loads the stored session, sizes the drawer, builds the tabs,
 * registers push channels and installation data, and may then show a consent dialog, log in again
 * automatically and start a version check. The version reply goes from checkVersion through
 * handleResponse, parseResponse and processVersionInfo. These share the statusCode, resultCode,
 * serverMessage and forceUpdate fields, and the app exits when the reported checksum differs from
 * the local one. onResume and onPause pair the registration of a connectivity receiver, and the
 * back key needs two presses to leave.
 */
package com.ixronix.NewUI;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.ixronix.ActivityResultCallback;
import com.ixronix.CrashHandler;
import com.ixronix.NetworkClickListener;
import com.ixronix.Login_message;
import com.ixronix.NumberLock.LockActivity;
import com.ixronix.PersonalInformationActivity;
import com.ixronix.StartupInfoLoader;
import com.ixronix.VersionChecker;
import com.ixronix.WelcomejytActivity;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.net.HttpResultListener;
import com.ixronix.http.NetworkChecker;
import com.google.zxing.activity.CaptureActivity;
import com.ixronix.util.AlertDialogBuilder;
import com.ixronix.util.Md5Util;
import com.ixronix.util.ProtocolDialog;
import com.ixronix.util.ProtocolDialogBuilder;
import com.ixronix.util.StringUtils;
import com.ixronix.util.WebProtocolDialog;
import com.ixronix.util.WebProtocolDialogBuilder;
import com.wizhe.jytusm.R;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Timer;

public class IndexActivity extends TabActivity implements View.OnClickListener {
    /**
     * Slots 1 and 2 are the two tab buttons; slot 3 is the scan button, which updateTabIcons never
     * recolors.
     */
    LinearLayout tabButtonLayout1;
    LinearLayout tabButtonLayout2;
    LinearLayout tabButtonLayout3;
    ImageView tabIcon1;
    ImageView tabIcon2;
    ImageView tabIcon3;
    TextView tabLabel1;
    TextView tabLabel2;
    TextView tabLabel3;
    RelativeLayout networkLayout;
    /**
     * Static; set true in onCreate only after initViews has bound the views, and never set back to
     * false in this class.
     */
    public static boolean ready = false;

    /**
     * A new receiver is created on each onResume and unregistered in onPause, so one registration
     * is live only between those two callbacks.
     */
    ConnectivityReceiver networkReceiver;

    Context context;
    @SuppressLint("HandlerLeak")
    Handler handler = new IndexHandler(this);
    TabHost tabHost;
    private com.ixronix.util.ImageLoader helper;
    private StartupInfoLoader checker;
    /**
     * Gates startSync; no method of this class assigns it, so it stays false unless set from
     * elsewhere.
     */
    boolean online;
    PreferenceStore session;
    VersionChecker syncTask;

    private ImageView settingsButton;
    DrawerLayout drawerLayout;
    /**
     * Static, so the double-press state is shared by every instance of this activity.
     */
    static Boolean exitPressed = false;
    private LinearLayout menuLayout;
    private ImageView logoImage;
    /**
     * Filled by parseResponse from the reply tokens; they are not cleared between replies, so a
     * shorter reply keeps earlier values, and resultCode becomes 99 for an empty reply.
     */
    int resultCode, forceUpdate;
    String serverMessage;
    int statusCode;
    private LinearLayout personalInfoLayout;
    private LinearLayout updateLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout gesturePasswordLayout;
    private LinearLayout numberPasswordLayout;
    private LinearLayout fingerPasswordLayout;
    private LinearLayout logoutLayout;
    private LinearLayout loginLayout;
    SharedPreferences prefs;

    /**
     * Replaces all of the app's dynamic launcher shortcuts with a single entry, id sys_shortcuts,
     * that opens the ZXing CaptureActivity; ShortcutManager exists only from API 25, hence the
     * version guard in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void addShortcut(){
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        Intent zxingIntent = new Intent(IndexActivity.this, CaptureActivity.class);
        zxingIntent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo zxingShortcut = new ShortcutInfo.Builder(IndexActivity.this, "sys_shortcuts")
                .setShortLabel("扫一扫")
                .setLongLabel("扫一扫")
                .setIcon(Icon.createWithResource(IndexActivity.this, R.drawable.saoyisao1))
                .setIntent(zxingIntent)
                .build();
        shortcutManager.setDynamicShortcuts(Arrays.asList(zxingShortcut));
    }

    /**
     * 功 能：设置状态栏style
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void setStatusBarStyle() {
        // On API 21 and 22 the translucent flags are cleared and the bar gets a solid color
        // resource; on API 23 and above it becomes transparent with dark icons; below 21 nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let content draw behind the status and navigation bars while
            // keeping the insets stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is off, which the two lines above ensure.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.weixin_status));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LIGHT_STATUS_BAR switches the bar icons to dark, and the fullscreen layout flag puts
            // content under the now transparent bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so that a crash anywhere later in onCreate also reaches CrashHandler; it
        // replaces the process-wide default handler for every thread.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setStatusBarStyle();
        setContentView(R.layout.activity_index);
        context = this;

        // The store is opened and its server settings loaded before any getter below reads from
        // it, including those building push channels and the login URL.
        session = new PreferenceStore(getApplicationContext());
        session.open();
        session.loadServer();
        // Separate handle on the params preferences file, used only to reset the password flags in
        // handleBackPress and onDestroy.
        prefs = getApplicationContext().getSharedPreferences("params", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            addShortcut();
        }
        // 关于图像内存、加载
        helper = com.ixronix.util.ImageLoader.getInstance();
        checker = new StartupInfoLoader(this, "");
        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        // Example: on a 1080 by 1920 display the drawer menu becomes 540 wide and 1920 tall, and
        // the logo a 270 by 270 square.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lment = menuLayout.getLayoutParams();
        lment.height = dm.heightPixels;
        lment.width = dm.widthPixels / 2;
        menuLayout.setLayoutParams(lment);
        ViewGroup.LayoutParams im_ment = logoImage.getLayoutParams();
        im_ment.height = dm.widthPixels / 4;
        im_ment.width = dm.widthPixels / 4;
        logoImage.setLayoutParams(im_ment);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(new DrawerStateListener(this));

        // 实例化TabHost对象，得到TabHost
        tabHost = getTabHost();
        // 得到TabHost的内容
        TabHost.TabSpec ggfwspec;
        TabHost.TabSpec wdfwspec;

        Intent ggfwIntent;
        Intent wdfwIntent;

        // The tags tabggfw and tabwdfw are matched as strings in updateTabIcons, so renaming a tag
        // here needs the same change there.
        ggfwspec = tabHost.newTabSpec("tabggfw");
        ggfwspec.setIndicator("tabggfw");
        ggfwIntent = new Intent(this, GGFWActivity.class);
        ggfwspec.setContent(ggfwIntent);

        wdfwspec = tabHost.newTabSpec("tabwdfw");
        wdfwspec.setIndicator("tabwdfw");
        wdfwIntent = new Intent(this, WDFWActivity.class);
        wdfwspec.setContent(wdfwIntent);

        // The first added tab becomes current, so GGFWActivity is tab 0 and shows on start, and
        // WDFWActivity is tab 1.
        tabHost.addTab(ggfwspec);
        tabHost.addTab(wdfwspec);

        initViews();
        ready = true;

        // Copies the phone number, group code, package name and version code into static
        // AppConstants fields; checkVersion later reads lastValue, and processVersionInfo compares
        // against noSelectionId.
        AppConstants.initEmojiResources(this);
        AppConstants.pendingValue = session.getPhoneNumber();
        AppConstants.currentValue = session.getGroupCode();
        AppConstants.lastValue = getPackageName();
        // A failed lookup only prints the stack trace and leaves noSelectionId at its previous
        // value.
        try {
            AppConstants.noSelectionId = String.valueOf(getPackageManager()
                    .getPackageInfo(AppConstants.lastValue, 0).versionCode);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each channel is a fixed prefix plus a session value, for example a group code of 42
        // gives JT42; the default callback and all three subscriptions target WelcomejytActivity.
        PushService.setDefaultPushCallback(this, WelcomejytActivity.class);
        PushService.subscribe(this, "CH" + session.getPhoneNumber(),
                WelcomejytActivity.class);
        PushService.subscribe(this, "JT" + session.getGroupCode(),
                WelcomejytActivity.class);
        PushService.subscribe(this, "JG" + session.getOrgCode(),
                WelcomejytActivity.class);
        // 在此加入自己的icon文件。
        PushService.setNotificationIcon(R.drawable.ic_contactsplus);
        // 顺便记录下自定义的属性
        AVInstallation.getCurrentInstallation().put("appName",
                AppConstants.lastValue);
        AVInstallation.getCurrentInstallation().put("appVersion",
                AppConstants.noSelectionId);
        AVInstallation.getCurrentInstallation().put("appDisplayName",
                "示例应用");
        AVInstallation.getCurrentInstallation().put("phoneVersion",
                android.os.Build.VERSION.RELEASE);
        AVInstallation.getCurrentInstallation().put("phoneModel",
                android.os.Build.MODEL);
        // The save runs in the background; the callback ignores the exception and logs the object
        // id only in debug builds.
        AVInstallation.getCurrentInstallation().saveInBackground(
                new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (com.wizhe.jytusm.BuildConfig.DEBUG) {
                            Log.d("avos", "done, current installation saved, "
                                    + AVInstallation.getCurrentInstallation()
                                            .getObjectId());
                        }

                    }
                });

        // Sleeps 20 seconds on its own thread and then clears AppConstants.shield; an interrupt
        // ends the sleep early and the flag is cleared at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20 * 1000);// 延迟20秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppConstants.shield = false;
            }
        }).start();
        // The dialog does not block: onCreate goes on to auto-login and the version check while it
        // is shown. It ignores outside taps and back; declining finishes the activity, and
        // accepting stores consent, opens Login_message and finishes too.
        if (!session.isUserPermit()) {
            //UserPermitted  不在点标题为放弃后不再显示
            final ProtocolDialog d=new ProtocolDialogBuilder(IndexActivity.this).createDialog();
                d.setCanceledOnTouchOutside(false);
                d.setCancelable(false);
                d.show();
                TextView tv_cancel= (TextView) d.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.dismiss();
                        finish();
                    }
                });
                TextView tv_yes= (TextView) d.findViewById(R.id.tv_yes);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.dismiss();
                        session.setUserPermit(true);

                            Intent newIntent=new Intent(context, Login_message.class);
                            startActivity(newIntent);
                            finish();

                    }
                });

        }
        // Only a session marked initialized triggers the automatic login request.
        if (session.getInitialized()) {
            //自动登录
            sendLoginRequest();
        }
        checkVersion();
        new Thread(new EnableFlagRunnable(this)).start();
    }

    /**
     * Builds the login URL from the shared host constants with the phone number as sjhm and sends
     * it through getSigned; UserInfoCallback receives the reply.
     */
    private void sendLoginRequest() {
        String requestUrl = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix
                + "/" + AppConstants.clientName + "/servlet/home?_page=com.wz.AppCommon.login&sjhm="
                + session.getPhoneNumber();
        new HttpAsyncTask().setResultListener(new UserInfoCallback(this)).getSigned(requestUrl, this);
    }

    /**
     * Does nothing when AppConstants.defaultEnabled is false. Otherwise it refreshes the installed
     * version code, sends it as bbh together with the package name in a plain request, and hands
     * only replies containing ^OK^ to handleResponse.
     */
    private void checkVersion() {
        if (!AppConstants.defaultEnabled) {
            return;
        }
        // 获取本地版本信息
        try {
            AppConstants.noSelectionId = String.valueOf(context
                    .getPackageManager().getPackageInfo(AppConstants.lastValue, 0).versionCode);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        String requestUrl = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/dhtxl_com/itf?czdm=bbxxapp" + "&app="
                + context.getPackageName() + "&charset=UTF-8&bbh="
                + AppConstants.noSelectionId;
        new HttpAsyncTask()
                .setResultListener(
                        new HttpResultListener() {

                            @Override
                            public void beforeStart(String info) {
                            }

                            @Override
                            public void onComplete(String result) {
                                if (result.contains("^OK^")) {
                                    handleResponse(result);

                                }

                            }
                        }).getPlain(requestUrl, context);
    }

    /**
     * The only button finishes the activity and then ends the whole process with System.exit; the
     * dialog keeps the default cancelable setting, so back dismisses it without exiting.
     */
    private void showAbnormalDialog() {

        AlertDialog dialog = new AlertDialog.Builder(
                context)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                finish();
                                System.exit(0);
                            }
                        }).create();
        dialog.setTitle("警告");
        dialog.setMessage("您使用的" + AppConstants.appName + "存在异常，请到官网"
                + "下载最新的" + AppConstants.appName);
        dialog.show();
    }

    // 双击退出
    private void handleBackPress() {
        // 双击退出
        if (!exitPressed) {
            // The first press only arms exitPressed and schedules ResetFlagTask 2000 ms later; no
            // message is shown. A second press while the flag is still true finishes the activity.
            exitPressed = true;
            Timer timer = new Timer();
            timer.schedule(new ResetFlagTask(this), 2000);
        } else {
            finish();
            // A password lock flagged on with "1" but with an empty stored password is written
            // back to "0" in the params file; finish leads to onDestroy, which runs the same check
            // again.
            if (session.getString("IsGesturePassword", "0").equals("1")) {
                if (session.getGesturePwd().equals("")) {
                    Editor editor = prefs.edit();
                    editor.putString("IsGesturePassword", "0");
                    editor.commit();
                }
            }
            if (session.getString("IsNumberPassword", "0").equals("1")) {
                if (session.getNumberPwd().equals("")) {
                    Editor editor = prefs.edit();
                    editor.putString("IsNumberPassword", "0");
                    editor.commit();
                }
            }
        }
    }

    /**
     * Resets both tab labels to the normal color, then gives the current tab its pressed icon and
     * highlight color; a tag other than the two known ones leaves the icons unchanged and both
     * labels plain.
     */
    private void updateTabIcons() {
        Log.v("initTag", tabHost.getCurrentTabTag());
        tabLabel1.setTextColor(getResources().getColor(R.color.title_color));
        tabLabel2.setTextColor(getResources().getColor(R.color.title_color));
        if (tabHost.getCurrentTabTag().equals("tabggfw")) {
            tabIcon1.setImageResource(R.drawable.ggfwpress);
            tabIcon2.setImageResource(R.drawable.wdfw);
            tabLabel1.setTextColor(getResources().getColor(R.color.icon_press));
        } else if (tabHost.getCurrentTabTag().equals("tabwdfw")) {
            tabIcon1.setImageResource(R.drawable.ggfw);
            tabIcon2.setImageResource(R.drawable.wdfwpress);
            tabLabel2.setTextColor(getResources().getColor(R.color.icon_press));
        }
    }

    /**
     * Runs only while online. When the session's update flag is "1" it climbs the getParent chain
     * so VersionChecker receives the outermost activity, and it then requests startup info
     * whatever that flag is.
     */
    final void startSync() {
        if (online) {
            if (session.getUpdateApp().equals("1")) {
                Activity act = this;
                while (act.getParent() != null) {
                    act = act.getParent();
                }
                syncTask = new VersionChecker(act, "1");
                syncTask.requestVersion();
            }

            new StartupInfoLoader(context, "").requestStartupInfo();
        }
    }

    /**
     * Example: 1^0^OK^0^body parses to statusCode 1, resultCode 0, serverMessage OK and
     * forceUpdate 0, so processVersionInfo runs; a nonzero resultCode or a forceUpdate of 1 stops
     * here.
     */
    public void handleResponse(String result) {
        Log.e("bbxxapp", "result:" + result);
        if(!result.contains("^OK^"))return;
        parseResponse(result);
        if (resultCode == 0 && forceUpdate != 1) {
            processVersionInfo(result);
        }
    }

    /**
     * 功 能：定义视图
     */
    void initViews() {
        // The settings icon gets DrawerOpenListener, while the drawer rows below all use this
        // activity's onClick, which switches on their view ids.
        settingsButton = (ImageView) findViewById(R.id.iv_set);
        settingsButton.setOnClickListener(new DrawerOpenListener(this));
        personalInfoLayout = (LinearLayout) findViewById(R.id.ll_wdxx);
        updateLayout = (LinearLayout) findViewById(R.id.ll_gxcx);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_yjfk);
        gesturePasswordLayout = (LinearLayout) findViewById(R.id.ll_ssmm);
        numberPasswordLayout = (LinearLayout) findViewById(R.id.ll_szmm);
        fingerPasswordLayout = (LinearLayout) findViewById(R.id.ll_zwmm);
        // The fingerprint row is shown only from API 23, the level where the platform fingerprint
        // API begins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerPasswordLayout.setVisibility(View.VISIBLE);
        }else {
            fingerPasswordLayout.setVisibility(View.GONE);
        }
        logoutLayout = (LinearLayout) findViewById(R.id.ll_tuichu);
        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        // Only one of the two rows is set visible here, depending on the session; the other keeps
        // whatever visibility the layout gives it.
        if (session.getInitialized()) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
        personalInfoLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        gesturePasswordLayout.setOnClickListener(this);
        numberPasswordLayout.setOnClickListener(this);
        fingerPasswordLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);

        tabButtonLayout1 = (LinearLayout)findViewById(R.id.main_ll_button1);
        tabButtonLayout2 = (LinearLayout)findViewById(R.id.main_ll_button2);
        tabButtonLayout3 = (LinearLayout) findViewById(R.id.main_ll_button3);
        tabIcon1 = (ImageView) findViewById(R.id.radio_button1);
        tabIcon2 = (ImageView) findViewById(R.id.radio_button2);
        tabIcon3 = (ImageView) findViewById(R.id.radio_button3);
        tabLabel1 = (TextView) findViewById(R.id.main_tv_button1);
        tabLabel2 = (TextView) findViewById(R.id.main_tv_button2);
        tabLabel3 = (TextView) findViewById(R.id.main_tv_button3);

        // The third button and the network bar get their own listeners and are not wired to
        // TabSwitchListener.
        networkLayout = (RelativeLayout) findViewById(R.id.rel_net);
        tabButtonLayout3.setOnClickListener(new ScanClickListener(this));

        networkLayout.setOnClickListener(new NetworkClickListener(this));

        // One shared listener serves the icon, the label and the container of both tabs, so a tap
        // on any part of a tab button reaches it.
        TabSwitchListener tabListener = new TabSwitchListener(this);
        tabIcon1.setOnClickListener(tabListener);
        tabIcon2.setOnClickListener(tabListener);
        tabLabel1.setOnClickListener(tabListener);
        tabLabel2.setOnClickListener(tabListener);
        tabButtonLayout1.setOnClickListener(tabListener);
        tabButtonLayout2.setOnClickListener(tabListener);
    }

    /**
     * Splits the reply on ^ and assigns the first four tokens by position to statusCode,
     * resultCode, serverMessage and forceUpdate; later tokens are ignored. A non-numeric token in
     * a numeric slot ends parsing there, with the earlier fields already set.
     */
    public void parseResponse(String result) {
        // 解析返回的信息
        if (result.equals("") || result == null || result.equals("null")
                || result == "null") {
            resultCode = 99;
            return;
        }
        // StringTokenizer skips empty tokens, so a^^b yields two tokens and moves every later
        // field one position left.
        StringTokenizer st = new StringTokenizer(result, "^");
        int count = st.countTokens();
        try {
            count = 0;
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token != null) {
                    switch (count) {
                        case 0:
                            statusCode = Integer.parseInt(token);
                            break;
                        case 1:
                            resultCode = Integer.parseInt(token);
                            break;
                        case 2:
                            serverMessage = token;
                            break;
                        case 3:
                            forceUpdate = Integer.parseInt(token);
                            break;
                        default:
                            break;
                    }
                }
                count++;
            }
        } catch (Exception ex) {
            Log.v("bbxxapp异常：", "" + ex);

        }
    }

    /**
     * Takes the text after the last ^ and splits it on the two-character separator backslash
     * followed by a; fewer than four fields ends the method. Example: 0\a7\ax\aabc\aurl gives
     * server version 7, checksum abc and the privacy URL url.
     */
    public void processVersionInfo(String result) {
        String body = new String();
        body = result.substring(result.lastIndexOf("^") + 1);
        Log.e("body", body);
        // 处理返回的信息
        if (body.equals("") || body == null)
            return;
        String[] params = body.split("\\\\a");
        if (params.length < 4)
            return;
        Log.e("versionCheck", AppConstants.noSelectionId + "\n" + params[0]
                + "\n" + params[1] + "\n" + params[2] + "\n" + params[3]);
        String serverDex;
        // An unparsable version field only logs and leaves serverVersion at 0.
        int serverVersion = 0;
        if (params[1] != null) {
            try {
                serverVersion = Integer.parseInt(params[1]);
            } catch (Exception ex) {
                Log.v("bbxxapp版本号异常：", "" + ex);
            }
        }

        try {
            if (params[3] != null) {
                try {
                    serverDex = params[3];
                    Log.e("dex", serverDex + "    "
                            + StringUtils.getDexChecksum(context));

                    // The checksum is compared only when the server's version equals the installed
                    // one; a mismatch shows the abnormal dialog and returns before the privacy URL
                    // is stored.
                    if (AppConstants.noSelectionId.equals(serverVersion + "")) {
                        if(!serverDex.equals(StringUtils
                                .getDexChecksum(context)+"")){
                            Log.e("dex1", "_" + serverDex + "_____"
                                    + StringUtils.getDexChecksum(context));
                            showAbnormalDialog();
                            return;
                        }else{
                            Log.e("dex2", serverDex + "    "
                                    + StringUtils.getDexChecksum(context));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A body with exactly four fields makes params[4] throw, and the outer catch then ends
            // the method without any output.
            if (null!=params[4]) {
                session.setYszcUrl(params[4] + "");
                // Cancel stores setUserPermita(true), so this dialog is not shown again; confirm
                // only dismisses and leaves the flag unset, so a later reply shows it again.
                if (!session.isUserPermita()) {
                    //设置为true 在点标题点放弃后不再显示
                    final WebProtocolDialog d = new WebProtocolDialogBuilder(
                            IndexActivity.this).createDialog();
                    d.setCanceledOnTouchOutside(false);
                    d.setCancelable(false);
                    d.show();

                    TextView tv_cancel = (TextView) d.findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                            session.setUserPermita(true);
                        }
                    });
                    TextView tv_yes = (TextView) d.findViewById(R.id.tv_yes);
                    tv_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Results reaching this host are first offered to the current tab's activity when it
     * implements ActivityResultCallback, then passed on to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Activity activity = getCurrentActivity();
        if (activity instanceof ActivityResultCallback)
            ((ActivityResultCallback) activity).handleActivityResult(requestCode, resultCode,
                    data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //下面是点击事件监听器
    @Override
    public void onClick(View aView) {
        // Only the drawer rows registered with this listener in initViews arrive here, each
        // matched by its view id.
        switch (aView.getId()) {
            case R.id.ll_wdxx:
                Intent userinfo=new Intent(context, PersonalInformationActivity.class);
                startActivity(userinfo);
                ;
                break;
            case R.id.ll_gxcx:
                new VersionChecker(context,
                        "0").requestVersion();
                break;
            case R.id.ll_yjfk:
                if (session.getInitialized()) {
                    if (NetworkChecker
                            .isNetworkAvailable(context)) {
                        // The keycode is the MD5 of the phone number, its last four digits and the
                        // timestamp joined in that order; for a number ending in 1234 and
                        // timestamp T the input is the number, then 1234, then T. The same
                        // timestamp goes into the URL.
                        String timestamp = StringUtils.getTimestamp();
                        String key = Md5Util
                                .md5(session.getPhoneNumber()
                                        + session.getPhoneNumber().substring(
                                        session.getPhoneNumber().length() - 4,
                                        session.getPhoneNumber().length())
                                        + timestamp);
                        String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix
                                + "/" + AppConstants.clientName + "/servlet/home?_page="
                                + "com.wz.Advice.advicePage" + "&sjhm="
                                + session.getPhoneNumber() + "&_timestamp="
                                + timestamp + "&_keycode=" + key;
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.setAction("android.intent.action.VIEW");
                        // Hands the URL to whichever installed app handles ACTION_VIEW for it.
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "当前网络连接不可用",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_ssmm:
                // All three lock rows open LockActivity and differ only in the lock extra.
                Intent intent = new Intent(context, LockActivity.class).putExtra("lock", "GesturePassword");
                startActivity(intent);
                break;
            case R.id.ll_szmm:
                intent = new Intent(context, LockActivity.class).putExtra("lock", "NumberPassword");
                startActivity(intent);
                break;
            case R.id.ll_zwmm:
               intent = new Intent(context, LockActivity.class).putExtra("lock", "FingerPassword");
               startActivity(intent);
                break;
            case R.id.ll_tuichu:
                // Both button listeners receive this same builder instance along with the
                // activity.
                final AlertDialogBuilder builder = new AlertDialogBuilder(context);
                builder.withTitle("提示").withMessage("确定要退出程序吗？").withCancelable(false).withTitleShown(true)
                        .withWidth(300).withButtons("取消", "确定")
                        .withLeftListener(new DismissClickListener(this, builder))
                        .withRightListener(new LogoutClickListener(this, builder)).show();
                break;
            case R.id.ll_login:
                // Starts Login_message and finishes this activity; with no break it then falls
                // into the empty default.
                Intent i1 = new Intent(context, Login_message.class);
                startActivity(i1);
                finish();
            default:

        }
    }

    @Override
    protected void onDestroy() {
        // Runs the same reset as the second back press: a lock flagged on with an empty stored
        // password is written back to "0" before super.onDestroy.
        if (session.getString("IsGesturePassword", "0").equals("1")) {
            if (session.getGesturePwd().equals("")) {
                Editor editor = prefs.edit();
                editor.putString("IsGesturePassword", "0");
                editor.commit();
            }
        }
        if (session.getString("IsNumberPassword", "0").equals("1")) {
            if (session.getNumberPwd().equals("")) {
                Editor editor = prefs.edit();
                editor.putString("IsNumberPassword", "0");
                editor.commit();
            }
        }
        super.onDestroy();
    }

    //双击返回功能处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to handleBackPress; the method returns false for every key and does not
        // call super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here balances the registration made in onResume.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void onResume() {
        // Refreshed on every resume so the highlight matches whichever tab is current on return.
        updateTabIcons();
        // Listens for CONNECTIVITY_ACTION; the new receiver replaces the reference that was
        // unregistered in the previous onPause.
        networkReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        super.onResume();
    }
}

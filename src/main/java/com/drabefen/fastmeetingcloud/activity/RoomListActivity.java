/*
 * Hosts the main screen shown after login, where four tab fragments (meetings, home, contacts,
 * settings) share one container and only one is shown at a time. onCreate leaves for the launcher
 * when no account is logged in. Otherwise it builds views, initData creates or recovers the
 * fragments by tag and registers listeners and the EventBus subscriber, setDefaultFragment adds
 * any missing fragment hidden, and checking the meeting radio button drives onCheckedChanged into
 * the switch that shows the meeting list. currentFragment tracks the shown fragment so each switch
 * hides it first. Exit requests arrive as BaseDto events and end in exitRoomList, which clears
 * login data and then either calls the registered listener or finishes.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.fragment.ContactFragment;
import com.drabefen.fastmeetingcloud.fragment.HomeFragment;
import com.drabefen.fastmeetingcloud.fragment.NewMeetingFragment;
import com.drabefen.fastmeetingcloud.fragment.SettingFragment;
import com.drabefen.fastmeetingcloud.model.FrontMeetingUserRightModel;
import com.drabefen.fastmeetingcloud.presenter.ContactPresenterImpl;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;
import app.util2.TextUtils2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录会议系统成功后显示的会议列表界面
 */
public class RoomListActivity extends LinkEnterFinishActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, HomeFragment.InteractionListener {

    /**
     * Callback set through setExitRoomListListener; exitRoomList calls exit() instead of finishing
     * this activity when a listener is set and the exit is a full logout.
     */
    public interface ExitRoomListListener {
        // 退出房间
        void exit();
    }

    public static final String TAG = "RoomListActivity";

    /**
     * 返回按钮
     */
    @BindView(R.id.btn_back)
    public Button btnBack;

    /**
     * 标题文本
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.btn_join_meeting)
    public Button btnJoin;
    @BindView(R.id.btn_create_room)
    public Button btnCreateMeeting;
    @BindView(R.id.rl_button_group)
    public RelativeLayout rlButtonGroup;
    @BindView(R.id.iv_tcreate_group)
    public ImageView ivCreateGroup;
    /**
     * Not bound by annotation: initViews finds it inside the inflated popup layout, because it
     * lives in the popup view rather than the activity layout.
     */
    public ImageView ivKnow;

    @BindView(R.id.rl_toolbar)
    public RelativeLayout rlToolbar;

    @BindView(R.id.rg_check)
    public RadioGroup radioGroup;

    @BindView(R.id.rb_contacts)
    public RadioButton contactsButton;

    @BindView(R.id.rb_home)
    public RadioButton homePageButton;

    @BindView(R.id.rb_file_share)
    public RadioButton fileShareButton;

    /**
     * Built and shown by showExitRoomListDialog; dismissExitRoomListDialog sets it back to null so
     * the showing check lets a fresh dialog be built.
     */
    public DoubleButtonDialog exitRoomListDialog;

    public ExitRoomListListener listener;

    public NewMeetingFragment meetingsFragment;

    public HomeFragment homeFragment;

    public ContactFragment contactFragment;

    public SettingFragment settingFragment;

    /**
     * Tags under which each fragment is added; initData looks them up so fragments the
     * FragmentManager already holds are reused instead of added a second time.
     */
    public static final String meetingFragmentTag = "tagMeetingFragment";
    public static final String homeFragmentTag = "tagHomeFragment";
    public static final String contactsFragmentTag = "tagContactFragment";
    public static final String settingFragmentTag = "tagSettingFragment";

    /**
     * The fragment shown now; null until the first tab switch, so that first switch hides nothing.
     */
    public Fragment currentFragment;
    public long pressTime;

    public View joinMeetingPopupView;

    public PopupWindow joinMeetingPopup;

    /**
     * Set in onPause and cleared in onResume; while true, changeFragment ignores radio button
     * changes.
     */
    public boolean isPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate()");

        //如果账号未登录，则直接退回系统桌面
        if (!GlobalData.isAccountLogin()) {
            jumpSystemLauncher();
            // Returning here skips setting the layout and initData, so no views are set up and the
            // EventBus is not registered.
            return;
        }

        UmsAgent.onEvent("meeting_launch");

        // Order matters: initViews and initData use views from this layout, initData wraps the
        // popup view that initViews inflates, and setDefaultFragment adds the fragments that
        // initData creates.
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_room_list);
        FrontMeetingUserRightModel.getInstance().getFrontMeetingRightFromServer();
        initViews();
        initData();
        setDefaultFragment();
        // Checking the meeting button fires onCheckedChanged, which shows the meeting list
        // fragment; the listener is registered in initData, so this call has to come after it.
        radioGroup.check(R.id.rb_meeting);
    }

    @SuppressLint("NewApi")
    private void setStatusBarColor(int color) {
        // Translucent status has to be cleared and system-bar background drawing enabled for the
        // status bar color to take effect; setStatusBarColor needs API 21, hence the lint
        // suppression.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    private boolean isExitRoomListDialogShowing() {
        return exitRoomListDialog != null && exitRoomListDialog.isShowing();
    }

    /**
     * 根据当前语言设置引导图片
     */
    private void setIvKnowImageResource() {
        // Any language code other than the three listed falls back to the simplified Chinese guide
        // image.
        switch (AppUtils.getAcceptLanguageForUpdate()) {
            case "en_us":
                ivKnow.setImageResource(R.drawable.hst_guide_eng);
                break;
            case "zh_cn":
                ivKnow.setImageResource(R.drawable.hst_guide_chn);
                break;
            case "zh_tw":
                ivKnow.setImageResource(R.drawable.hst_guide_tc);
                break;
            default:
                ivKnow.setImageResource(R.drawable.hst_guide_chn);
                break;
        }
    }

    private void initData() {
        Logger.info(TAG, "initData");
        setIvKnowImageResource();

        // Registers onEventMainThread as a subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Each fragment is reused if the FragmentManager already holds one under its tag,
        // otherwise a new one is made; setDefaultFragment then adds only those still missing.
        Fragment findTagHomeFrg = getSupportFragmentManager().findFragmentByTag(homeFragmentTag);
        if (findTagHomeFrg == null) {
            homeFragment = HomeFragment.newInstance();
        } else {
            homeFragment = (HomeFragment) findTagHomeFrg;
        }

        Fragment findTagMeetingFrg = getSupportFragmentManager().findFragmentByTag(meetingFragmentTag);
        if (findTagMeetingFrg == null) {
            // 新建会议Fragment初始化
            meetingsFragment = NewMeetingFragment.newInstance();
        } else {
            meetingsFragment = (NewMeetingFragment) findTagMeetingFrg;
        }

        Fragment findTagContactFrg = getSupportFragmentManager().findFragmentByTag(contactsFragmentTag);
        if (findTagContactFrg == null) {
            contactFragment = new ContactFragment();
        } else {
            contactFragment = (ContactFragment) findTagContactFrg;
        }
        // Pairs a new presenter with the contact fragment; the presenter object is not kept in any
        // field here.
        new ContactPresenterImpl(this, contactFragment);

        Fragment findTagSettingFrg = getSupportFragmentManager().findFragmentByTag(settingFragmentTag);
        if (findTagSettingFrg == null) {
            settingFragment = new SettingFragment();
        } else {
            settingFragment = (SettingFragment) findTagSettingFrg;
        }

        btnJoin.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        ivCreateGroup.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(this);

        btnCreateMeeting.setOnClickListener(this);
        // The popup covers the whole screen; any touch on its view closes it through
        // popupTouchListener, and closing resets the status bar to white.
        joinMeetingPopup = new PopupWindow(joinMeetingPopupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        joinMeetingPopup.setOnDismissListener(popupDismissListener);
        joinMeetingPopupView.setOnTouchListener(popupTouchListener);

        //统计事件上传
        UmsAgent.onEvent("login_ok");
    }

    /**
     * 默认的Fragment
     */
    private void setDefaultFragment() {
        Logger.info(TAG, "setDefaultFragment");
        // Hides the back button and titles the screen as home until the first tab switch retitles
        // it.
        setBtnBackVisibility(View.GONE, getString(R.string.home));

        rlButtonGroup.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each add is guarded by its tag so a recreated activity does not add a second copy; the
        // radio check in onCreate then shows the meeting fragment.
        if (fragmentManager.findFragmentByTag(meetingFragmentTag) == null) {
            transaction.add(R.id.fl_room_list, meetingsFragment, meetingFragmentTag).hide(meetingsFragment);
        }
        if (fragmentManager.findFragmentByTag(settingFragmentTag) == null) {
            transaction.add(R.id.fl_room_list, settingFragment, settingFragmentTag).hide(settingFragment);
        }
        if (fragmentManager.findFragmentByTag(contactsFragmentTag) == null) {
            transaction.add(R.id.fl_room_list, contactFragment, contactsFragmentTag).hide(contactFragment);
        }
        if (fragmentManager.findFragmentByTag(homeFragmentTag) == null) {
            transaction.add(R.id.fl_room_list, homeFragment, homeFragmentTag).hide(homeFragment);
        }
        // The fragments are added in the order meeting, setting, contacts, home. All four share the
        // container fl_room_list, and hide() keeps them stacked without being seen.
        transaction.commit();
    }


    /**
     * Consumes every touch on the popup view and closes the popup.
     */
    public View.OnTouchListener popupTouchListener = (v, event) -> {
        joinMeetingPopup.dismiss();
        return true;
    };


    /**
     * 页面内容视图初始化
     */
    @Override
    public void initViews() {
        Logger.info(TAG, "initViews");
        // Inflated with no parent because the view becomes the PopupWindow content in initData.
        joinMeetingPopupView = LayoutInflater.from(this).inflate(R.layout.popup_join_meeting, null);
        ivKnow = joinMeetingPopupView.findViewById(R.id.iv_know);
        //收起主页按钮
        homePageButton.setVisibility(View.GONE);
        //是否显示通讯录, 根据配置文件来
        if (ConfigChannelModel.getInstance().getFspConfigState()) {
            contactsButton.setVisibility(View.VISIBLE);
        } else {
            contactsButton.setVisibility(View.GONE);
        }
        //收起文件分享按钮
        fileShareButton.setVisibility(View.GONE);
        //隐藏中间视图
        radioGroup.setVisibility(View.GONE);
    }

    /**
     * Besides dismissing, this drops the reference so a later showExitRoomListDialog builds a
     * fresh dialog.
     */
    private void dismissExitRoomListDialog() {
        if (exitRoomListDialog != null) {
            exitRoomListDialog.dismiss();
            exitRoomListDialog = null;
        }
    }

    public Button getBtnCreateMeeting() {
        return btnCreateMeeting;
    }

    // 点击事件时，几个View点击做出的响应
    // 1. 创建会议室
    // 2. 加入会议
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_join_meeting) {
            //统计事件上传
            UmsAgent.onEvent("meeting_join");
            startJoinRoomActivity();
        } else if (v.getId() == R.id.btn_create_room) {
            //统计事件上传
            UmsAgent.onEvent("hst_meeting_create");
            startCreateMeetingActivity();
        } else if (v.getId() == R.id.btn_back) {
            // The back button only acts while the contact fragment is visible. It returns that
            // fragment to its contact view, clears the selected users, and posts
            // ROOMLISTACTIVITY_CLOSE_CREATE_GROUP on the default EventBus.
            if (contactFragment != null && contactFragment.isVisible()) {
                contactFragment.showContactsView();
                InstantMeetingOperation.getInstance().clearSelectUserData();
                TextUtils2.sendBaseDto(BaseDto.ROOMLISTACTIVITY_CLOSE_CREATE_GROUP, EventBus.getDefault());
            }
        }
    }

    /**
     * 点击新建按钮，进入创建会议室界面
     */
    private void startCreateMeetingActivity() {
        Intent intent = new Intent(this, CreateMeetingActivity.class);
        // Both launches use the same slide animation pair; this one also passes an action string
        // that CreateMeetingActivity receives.
        intent.setAction("INTENT_CREATER_ROOM");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * 点击加入按钮，进入加入会议界面
     */
    private void startJoinRoomActivity() {
        startActivity(new Intent(this, JoinRoomActivity.class));
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");
        // Re-enables the tab switching that onPause blocked.
        isPause = false;
        UmsAgent.refreshSession();
    }

    @Override
    public void onStop() {
        Logger.info(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause()");
        isPause = true;
        //统计数据上传
        UmsAgent.flushData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TextUtils2.logInfoBool("onWindowFocusChanged :", hasFocus, TAG);
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !joinMeetingPopup.isShowing()) {
        }
    }

    private void changeFragment(int checkedId) {
        // Tab changes that arrive while paused are dropped: the radio button stays checked but the
        // shown fragment does not change.
        if (isPause) {
            return;
        }

        if (checkedId == R.id.rb_meeting) {
            turnToRoomListFragment();
        } else if (checkedId == R.id.rb_contacts) {
            turnToContactsFragment();
        } else if (checkedId == R.id.rb_setting) {
            turnToSettingFragment();
        } else if (checkedId == R.id.rb_home) {
            turnToHomeFragment();
        } else if (checkedId == R.id.rb_file_share) {
            turnFileShareFragment();
        }
    }

    private void turnToHomeFragment() {
        Logger.info(TAG, "turnToContactsFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Hiding the old fragment and showing the new one in one transaction leaves only one tab's
        // fragment visible after commit.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = homeFragment;

        transaction.show(currentFragment);
        // INVISIBLE keeps the button group's space in the layout, unlike the GONE set in
        // setDefaultFragment.
        rlButtonGroup.setVisibility(View.INVISIBLE);
        setBtnBackVisibility(View.GONE, getString(R.string.home));
        transaction.commit();
    }

    private void turnToSettingFragment() {
        Logger.info(TAG, "turnToSettingFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = settingFragment;

        transaction.show(currentFragment);
        rlButtonGroup.setVisibility(View.INVISIBLE);
        setBtnBackVisibility(View.GONE, getString(R.string.hst_menu_setting));
        transaction.commit();
    }

    private void turnToContactsFragment() {
        Logger.info(TAG, "turnToContactsFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = contactFragment;

        transaction.show(currentFragment);
        rlButtonGroup.setVisibility(View.INVISIBLE);
        setBtnBackVisibility(View.GONE, getString(R.string.hst_contacts));
        transaction.commit();
    }

    private void turnFileShareFragment() {
    }


    /**
     * Of the tab switches, only this one makes the join and create button group visible; the
     * others set it invisible.
     */
    private void turnToRoomListFragment() {
        Logger.info(TAG, "turnToRoomListFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = meetingsFragment;

        transaction.show(currentFragment);
        rlButtonGroup.setVisibility(View.VISIBLE);
        // The create-group icon stays hidden on the meeting tab.
        ivCreateGroup.setVisibility(View.GONE);
        setBtnBackVisibility(View.GONE, getString(R.string.hst_meeting));
        //统计事件上传
        UmsAgent.onEvent("meeting_load");
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        changeFragment(checkedId);
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy()");

        // Only a dialog still on screen is dismissed here; the field is left as it is.
        if (isExitRoomListDialogShowing()) {
            exitRoomListDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
        // Clears the rights model whose server fetch onCreate started.
        FrontMeetingUserRightModel.getInstance().clear();
        super.onDestroy();
    }

    /**
     * MEETINGACTIVITY_EXIT_TO_ACCOUNT asks for an exit. A non-null int value shows the confirm
     * dialog first; a null value exits at once. MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT shows a
     * one-button notice with the current user's name and exits when OK is pressed.
     */
    @Subscribe
    public void onEventMainThread(BaseDto baseDto) {
        int type = baseDto.getType();
        switch (type) {
            case BaseDto.MEETINGACTIVITY_EXIT_TO_ACCOUNT:
                if (baseDto.getIntValue() != null) {
                    showExitRoomListDialog();
                } else {
                    exitRoomList(false);
                }
                break;

            case BaseDto.MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT:
                // The left button is hidden, so the only way out of this notice leads to
                // exitRoomList(false); a new dialog is made per event and is not stored in a
                // field.
                new DoubleButtonDialog(this)
                        .setLeftButtonText(getString(R.string.hst_cancel))
                        .setRightButtonText(getString(R.string.hst_ok))
                        .setTitle(getString(R.string.hst_login_tip))
                        .setContentData(String.format(getString(R.string.hst_quite_login_tip), GlobalData.getCurrentUserInfo().getUserName()))
                        .hideLeftButton()
                        .setListener(new DoubleButtonDialog.IOnClickListener() {
                            @Override
                            public void leftButtonClick(Dialog dialog) {

                            }

                            @Override
                            public void rightButtonClick(Dialog dialog) {
                                dialog.dismiss();
                                exitRoomList(false);
                            }
                        })
                        .initShow();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 means only the first press of a held Back key acts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back first closes the guide popup if it is shown; otherwise it runs
            // jumpSystemLauncher and consumes the key either way.
            if (joinMeetingPopup.isShowing()) {
                joinMeetingPopup.dismiss();
                return true;
            }

            jumpSystemLauncher();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes every other activity, detaches the online-state callback, calls logoutPaas and
     * releases the meeting operation state before finishing this one; onCreate also uses it when
     * no account is logged in.
     */
    private void jumpSystemLauncher() {
        //移除其他activity
        ActivityManager.getInstance().finishOtherAllActivity(this);
        InstantMeetingModel.getInstance().setOnOnlineStateCallBack(null);
        InstantMeetingModel.getInstance().logoutPaas();
        InstantMeetingOperation.getInstance().release();

        finish();
        overridePendingTransition(R.anim.activity_translate1, R.anim.activity_translate2);
    }

    /**
     * Restores a white status bar whenever the guide popup closes.
     */
    public PopupWindow.OnDismissListener popupDismissListener = () -> setStatusBarColor(getResources().getColor(R.color.white));


    /**
     * 显示解释弹窗
     */
    private void showPopup() {

        // Shown only the first time; the flag is cleared at the end, so later calls return here.
        if (!XmlUtil.isFirstShowJoinPopup(this)) {
            return;
        }

        Logger.info(TAG, "showPopup()");
        rlToolbar = findViewById(R.id.rl_toolbar);

        // Anchoring below the toolbar with a negative y offset equal to its height puts the
        // popup's top at the toolbar's top.
        joinMeetingPopup.showAsDropDown(rlToolbar, 0, -rlToolbar.getHeight());
        setStatusBarColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams ivMarginLayoutParams = (RelativeLayout.LayoutParams) ivKnow.getLayoutParams();
        // measure(0, 0) uses UNSPECIFIED specs, so the image's natural width is known before
        // layout.
        ivKnow.measure(0, 0);
        // Aligns the guide image's right edge with the join button's centre: with right 600, width
        // 200 and image width 150, 600 - 150 - 100 = 350, and 350 + 150 = 500, the button's
        // centre.
        int leftMargin = btnJoin.getRight() - ivKnow.getMeasuredWidth() - btnJoin.getWidth() / 2;
        // Places the image just below the button group.
        int topMargin = rlButtonGroup.getBottom();
        ivMarginLayoutParams.leftMargin = leftMargin;
        ivMarginLayoutParams.topMargin = topMargin;
        ivKnow.setLayoutParams(ivMarginLayoutParams);

        XmlUtil.setFirstShowJoinPopup(this, false);
    }

    /**
     * Sets both the back button visibility and the title text; every tab switch calls it with
     * GONE.
     */
    public void setBtnBackVisibility(int visibility, String text) {
        btnBack.setVisibility(visibility);
        tvTitle.setText(text);
    }

    /**
     * 返回会议列表后选中会议tab
     */
    @Override
    public void onItemMoreClick() {
        // Goes through onCheckedChanged, so like any other tab change it is ignored while paused.
        radioGroup.check(R.id.rb_meeting);
    }

    /**
     * 设置房间列表的使用主体,
     * 退出房间列表的时候触发
     *
     * @param listener listener
     */
    public void setExitRoomListListener(ExitRoomListListener listener) {
        this.listener = listener;
    }

    /**
     * 退出房间列表
     */
    @Override
    public void exitRoomList(boolean isExitRtc) {
        // A false argument means a full logout: broadcast LOGOUT locally, then drop global and
        // cached login data.
        if (!isExitRtc) {
            // 发送退出登录广播
            Intent intent = new Intent("com.drabefen.fastmeetingcloud.LOGOUT");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // 释放登录数据
            GlobalData.releaseGlobalData();
            // 清除用户信息
            AppCache.clearSaveInfoForServer(this);
        }

        // A finishing activity does nothing more; with a listener and a full logout, the listener
        // decides what happens and this activity is not finished here; otherwise it finishes with
        // the slide-out animation.
        if (!isFinishing()) {
            if (listener != null && !isExitRtc) {
                listener.exit();
            } else {
                finishWithAnimation();
            }
        }
    }

    public void finishWithAnimation() {
        // 添加关闭动画
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }


    /**
     * 调用退出房间间列表弹窗
     */
    public void showExitRoomListDialog() {

        // 已弹出的则不再弹出
        if (isExitRoomListDialogShowing()) {
            return;
        }


        // 判断当前界面是否处于活跃状态
        if (UiHelper.isActivityActive(this)) {

            // 创建退出会议室的对话框
            exitRoomListDialog = DoubleButtonDialog.initInstance(this)
                    .setTitle(getString(R.string.hst_login_tip))
                    .setContentData(getString(R.string.hst_exitLoginTip))
                    .setLeftButtonColor(getResources().getColor(R.color.textcolor_28282d))
                    .setLeftButtonText(getString(R.string.hst_cancel))
                    .setRightButtonColor(getResources().getColor(R.color.textcolor_f05b5b))
                    .setRightButtonText(getString(R.string.hst_quit_room))
                    .setListener(new DoubleButtonDialog.IOnClickListener() {
                        @Override
                        public void leftButtonClick(Dialog dialog) {
                            dismissExitRoomListDialog();
                        }

                        @Override
                        public void rightButtonClick(Dialog dialog) {
                            dismissExitRoomListDialog();
                            InstantMeetingOperation.getInstance().release();
                            exitRoomList(false);
                        }
                    });

            // 设置可取消
            exitRoomListDialog.setCancelable(true);
            exitRoomListDialog.initShow();
        }
    }
}

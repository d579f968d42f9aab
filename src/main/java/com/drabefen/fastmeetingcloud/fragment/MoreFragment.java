/*
 * Drives the in-meeting "More" menu panel: it binds its rows and toggles, passes most taps to the
 * injected presenter, and opens dialogs and popups itself. Several of those dialogs are kept in
 * fields and reused. onCreateView runs initViews, initValues and initListeners in that order.
 * initViews calls presenter.start(), so setPresenter must be called before the view is created. A
 * listener registered with MeetingModel feeds server-side manager and cloud-record changes back
 * into the apply-manager label, the password popup and the cloud-record row. onHiddenChanged
 * re-syncs the visibility of permission-gated rows and the recording labels each time the panel is
 * shown or hidden.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMoreContract;
import com.drabefen.fastmeetingcloud.dialog.CallOutDialog;
import com.drabefen.fastmeetingcloud.dialog.ContactViewDialog;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.MeetingCharDialog;
import com.drabefen.fastmeetingcloud.dialog.MeetingInfoDialog;
import com.drabefen.fastmeetingcloud.dialog.PermissionTipsDialog;
import com.drabefen.fastmeetingcloud.dialog.SettingDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.presenter.SelectUserPresenterImpl;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.ChangeLayoutPopWindow;
import com.drabefen.fastmeetingcloud.view.InputPasswordPopWindow;
import com.drabefen.fastmeetingcloud.view.VenueLanguageSelectPopWindow;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.FileUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.TranslateEngine;

import app.util2.TextUtils2;

import analytics.agent.UmsAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the view side of the More contract and is the single click and check listener for every
 * interactive row set in initListeners.
 */
public class MoreFragment extends BaseFragment implements IMoreContract.IMoreView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Its height is switched between the portrait and landscape toolbar dimensions by
     * setToolBarHeight.
     */
    @BindView(R.id.toolbar_view)
    public Toolbar moreToolBar;
    @BindView(R.id.iv_more_main)
    public ImageView mainImageView;
    @BindView(R.id.tv_more_main)
    public TextView mainTextView;
    @BindView(R.id.title_textview)
    public TextView titleTextView;
    @BindView(R.id.back_imageview)
    public ImageView backImageView;
    /**
     * Opens the password popup used to apply for or give up the manager role.
     */
    @BindView(R.id.layout_apply_manager)
    public RelativeLayout applyManagerLayout;
    @BindView(R.id.layout_change_layout)
    public RelativeLayout meetingChangeLayout;

    /**
     * 会议录制相关view
     */
    @BindView(R.id.layout_cloud_record)
    public RelativeLayout cloudRecordLayout;
    /**
     * Visible only while setRecordStatus reports an active server recording.
     */
    @BindView(R.id.cloud_record_stop)
    public ImageView cloudRecordStop;
    @BindView(R.id.cloud_record)
    public TextView cloudRecord;
    /**
     * Flips between the start prompt and the stop prompt in setRecordStatus.
     */
    @BindView(R.id.cloud_record_tips)
    public TextView cloudRecordTips;

    @BindView(R.id.layout_meeting_char)
    public RelativeLayout meetingCharLayout;

    @BindView(R.id.record_layout)
    public RelativeLayout recordLayout;

    @BindView(R.id.main_speaker_layout)
    public LinearLayout mainSpeakerLayout;
    @BindView(R.id.layout_quick_call)
    public RelativeLayout quickCallInfoLayout;

    @BindView(R.id.layout_share)
    public RelativeLayout shareLayout;
    @BindView(R.id.layout_setting)
    public RelativeLayout settingLayout;
    @BindView(R.id.apply_manager_tv)
    public TextView textViewApplyManager;

    @BindView(R.id.layout_phone_meeting)
    public RelativeLayout phoneMeetingLayout;

    /**
     * Disabled in initValues, so the user cannot tap it directly; its state only changes through
     * setRecordCheckBox, which fires onCheckedChanged once listeners are attached.
     */
    @BindView(R.id.cb_record_enter)
    public CheckBox recordCheckBox;

    @BindView(R.id.layout_info)
    public RelativeLayout meetingInfoLayout;

    @BindView(R.id.tv_record_tip)
    public TextView recordTextView;

    @BindView(R.id.layout_beauty)
    public View layoutBeauty;

    /**
     * Starts checked when the camera beauty level is above zero, and drives that level through
     * onCheckedChanged.
     */
    @BindView(R.id.checkbox_beauty)
    public CheckBox checkBoxBeauty;

    @BindView(R.id.layout_capture_vflip)
    public RelativeLayout vflipLayout;

    @BindView(R.id.checkbox_capture_vflip)
    public CheckBox vflipCheckBox;

    @BindView(R.id.layout_simultaneous_interpretation)
    public View layoutSimultaneousInterpretation;

    /**
     * Created on first use together with its SelectUserPresenterImpl, then reused for later opens.
     */
    public ContactViewDialog contactViewDialog;
    public IMoreContract.IMorePresenter presenter;
    /**
     * Built once in showNotPermissionDialog; only its content text changes between calls.
     */
    public DoubleButtonDialog notPermissionDialog;
    public MeetingInfoDialog meetingInfoDialog;
    /**
     * Created in initValues, so showSettingDialog and onConfigurationChanged rely on onCreateView
     * having run.
     */
    public SettingDialog settingDialog;
    public MeetingCharDialog meetingCharDialog;
    public CallOutDialog callOutDialog;
    /**
     * Created lazily in showApplyManagerDialog and dismissed whenever the local manager state
     * changes.
     */
    public InputPasswordPopWindow inputPasswordPopWindow;
    public VenueLanguageSelectPopWindow venueLanguageSelectPopWindow;

    /**
     * Registered with MeetingModel in initListeners; its callbacks update this panel's views
     * directly.
     */
    public MeetingModel.ServerRecordStatusListener recordStatusListener = new MeetingModel.ServerRecordStatusListener() {
        @Override
        public void onManagerStateChange(boolean lose) {
            // 有用户成为或者不是管理员
            setApplyManagerText();
        }

        // Only two error codes get a message inside the password popup; any other code is ignored
        // here.
        @Override
        public void onManagerStateError(int errorCode) {
            // 变为管理员或者放弃管理员权限时候的错误情况
            if (errorCode == ProtocolError.WPROTOCOL_RESULT_CHAIR_PASSWORD_ERROR) {
                // 密码错误 提示
                inputPasswordPopWindow.setErrorShow(true, R.string.hst_input_pwd_error);
            } else if (errorCode == 8471) {
                // 无法申请 提示
                inputPasswordPopWindow.setErrorShow(true, R.string.hst_input_pwd_no_apply_error);
            }
        }

        @Override
        public void onRecordError(long userID) {
            ToastUtils.longToast(R.string.permission_not_permitted_admin);
        }

        // record and status arrive as separate values: a record value of 1 hides the cloud-record
        // row, and a status of 2 is treated as server recording.
        @Override
        public void onStatusChange(long manageID, long status, long record) {
            /* 房间录制有变更 */
            if (record == 1) {
                // Nothing in this class makes the cloud-record row visible again; initViews also
                // starts it hidden.
                cloudRecordLayout.setVisibility(View.GONE);
            }

            /* 状态计入 isRecording 都是服务器录制标识 */
            boolean isRecording = status == 2;
            setRecordStatus(isRecording);

            // 非录制状态时候
            long localID = UserModel.getInstance().getLocalUser().getUserID();
            if (!isRecording && manageID == localID) {
                ToastUtils.longToast(R.string.cloud_record_finish_tips);
            }

        }
    };

    // 跳转到视频拨号界面
    private void gotoPhoneMeetingDialog() {
        // Posts the phone-meeting event code on the default EventBus rather than opening a dialog
        // here.
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_PHONE_MEETING_FRAGMENT, EventBus.getDefault());
    }

    /**
     * Null-safe because the dismiss listener set in showMeetingInfoDialog clears the field.
     */
    private boolean isMeetingInfoDialogShowing() {
        return meetingInfoDialog != null && meetingInfoDialog.isShowing();
    }

    private boolean isSettingDialogShowing() {
        return settingDialog != null && settingDialog.isShowing();
    }

    /**
     * Re-evaluated on every show or hide from onHiddenChanged, so a permission change applies the
     * next time the panel appears.
     */
    private void phoneLayoutVisibility() {
        //判断权限
        if (RolePermissionUtil.getInstance().invitation_phone()) {
            phoneMeetingLayout.setVisibility(View.VISIBLE);
        } else {
            phoneMeetingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The label toggles between giving up and applying, based on the local user's current manager
     * flag.
     */
    private void setApplyManagerText() {
        // 本地是否管理员
        if (UserModel.getInstance().getLocalUser().isUserManager()) {
            textViewApplyManager.setText(R.string.hst_more_abandon_manager);
        } else {
            textViewApplyManager.setText(R.string.hst_more_apply_manager);
        }

        // Any manager change, whether a successful apply or a give-up, closes a pending password
        // popup.
        if (inputPasswordPopWindow != null) {
            inputPasswordPopWindow.dismiss();
        }
    }

    /**
     * Updates are skipped while the fragment is hidden, so the icon and label keep their previous
     * state until another set call arrives while visible.
     */
    private void setMainSpeakerState(int imageID, int textID) {
        if (!isHidden()) {
            mainImageView.setImageResource(imageID);
            mainTextView.setText(textID);
        }
    }

    /**
     * Both branches use the same tip color; only the texts and the stop icon's visibility differ.
     * Uses getActivity(), so the fragment must be attached.
     */
    private void setRecordStatus(boolean isRecording) {
        if (isRecording) {
            cloudRecordTips.setText(R.string.cloud_record_stop);
            cloudRecordTips.setTextColor(getActivity().getResources().getColor(R.color.textcolor_cloud_record));
            cloudRecordStop.setVisibility(View.VISIBLE);
            cloudRecord.setText(R.string.cloud_record_recording);

        } else {
            cloudRecord.setText(R.string.hst_setting_cloud_record);
            cloudRecordTips.setText(R.string.cloud_record_start);
            cloudRecordTips.setTextColor(getActivity().getResources().getColor(R.color.textcolor_cloud_record));
            cloudRecordStop.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the dimension from the current orientation. initValues calls it on phones only, while
     * onConfigurationChanged calls it on every rotation.
     */
    private void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams params = moreToolBar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            moreToolBar.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = moreToolBar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            moreToolBar.setLayoutParams(params);
        }
    }

    /**
     * The popup is reused across opens. Only non-managers get the password input; a manager sees
     * the popup without it, for giving up the role.
     */
    private void showApplyManagerDialog() {
        if (null == inputPasswordPopWindow) {
            inputPasswordPopWindow = new InputPasswordPopWindow(getActivity(), null);
        }
        /* 当前用户不是管理员 才能输入密码成为管理员 */
        boolean canInputPassword = !UserModel.getInstance().getLocalUser().isUserManager();
        inputPasswordPopWindow.setViewInputShow(canInputPassword);
        inputPasswordPopWindow.show();
    }

    /**
     * The permission is checked again at tap time, and a toast is shown instead of the dialog when
     * it is missing.
     */
    private void showMeetingCharDialog() {
        if (!RolePermissionUtil.getInstance().attender_showMeetingCharMenu()) {
            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            return;
        }

        if (meetingCharDialog == null) {
            meetingCharDialog = new MeetingCharDialog(getActivity());
        }
        meetingCharDialog.show();
    }

    private void showMeetingCharVisibility() {
        if (RolePermissionUtil.getInstance().attender_showMeetingCharMenu()) {
            meetingCharLayout.setVisibility(View.VISIBLE);
        } else {
            meetingCharLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog is built on each open so it picks up the current orientation. The dismiss
     * listener clears the field only if the dismissed dialog is still the stored one, so a dialog
     * replaced in onConfigurationChanged cannot null out its successor.
     */
    private void showMeetingInfoDialog() {
        if (!isMeetingInfoDialogShowing()) {
            meetingInfoDialog = new MeetingInfoDialog(getContext(), ScreenUtils.isPortrait(getContext()));
            meetingInfoDialog.setOnDismissListener(dialogInterface -> {
                if (dialogInterface == meetingInfoDialog) {
                    meetingInfoDialog = null;
                }
            });

            meetingInfoDialog.setToolBarHeight();
            meetingInfoDialog.show();

        }
    }

    /**
     * All three conditions must hold for the row to show: account login, the online-invitation
     * permission, and the channel config flag.
     */
    private void showQuickLayoutVisibility() {
        //判断是否账号登录、是否有在线邀请权限、配置是否开启
        if (GlobalData.isAccountLogin()
                && RolePermissionUtil.getInstance().invitation_onLine()
                && ConfigChannelModel.getInstance().getFspConfigState()) {
            quickCallInfoLayout.setVisibility(View.VISIBLE);
        } else {
            quickCallInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first call builds the dialog and its SelectUserPresenterImpl; the presenter is not
     * kept in a field.
     */
    private void showSelectContactDialog() {
        if (contactViewDialog == null) {
            contactViewDialog = new ContactViewDialog(getActivity(), false);
            new SelectUserPresenterImpl(getActivity(), contactViewDialog);
        }
        contactViewDialog.show();
    }

    /**
     * Does nothing while the setting dialog is already showing, which avoids a second show() on
     * the same dialog.
     */
    private void showSettingDialog() {
        if (!isSettingDialogShowing()) {
            settingDialog.show();
        }
    }

    /*
         * 动态权限失败提示
         */
    private void showSinglePermissionDialog(String permission) {
        // A null permission shows nothing.
        if (permission == null) {
            return;
        }

        // A new tips dialog is built on each call, listing just the one permission.
        PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog(getActivity(), PermissionTipsDialog.DialogType.NEED_PMS_TIP);
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(permission);
        permissionTipsDialog.addTextViewByList(permissionList);
        // Confirming asks for contacts access with request code 1000; the answer arrives in
        // onRequestPermissionsResult.
        permissionTipsDialog.setDialogClickListener(() -> {
            /*
              需要用户选择获取权限提示
             */
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1000);
        });
        permissionTipsDialog.show();
    }

    /**
     *  同声传译语言选择
     * */
    private void showVenueLanguageSelectUi() {
        // The popup and its callback are created once. The callback casts msg.obj to
        // TranslateLanguage and sets that language as the local user's receive language, returning
        // false.
        if (null == venueLanguageSelectPopWindow) {
            venueLanguageSelectPopWindow = new VenueLanguageSelectPopWindow(getActivity());
            venueLanguageSelectPopWindow.setCallback(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    TranslateLanguage language = (TranslateLanguage)msg.obj;
                    //设置语言
                    TranslateEngine.setReceiveLanguage(UserModel.getInstance().getLocalUser().getUserID(), language.languageCode);
                    return false;
                }
            });
        }

        // Returning early while the popup is visible keeps its current selection from being reset
        // by setData.
        if (venueLanguageSelectPopWindow.isShowing()) {
            return;
        }

        /*
          获取 翻译配置，设置数据
         */
        String localLanguage = UserModel.getInstance().getLocalUser().getLanguageCode();
        TranslateLanguage[] languageList = TranslateEngine.getTranslateLanguageList();
        venueLanguageSelectPopWindow.setData(languageList, localLanguage);
        venueLanguageSelectPopWindow.show();

    }

    /**
     * region 公共方法
     * */

    @Override
    public void dismissPhonePremissionDialog() {
        // Dismisses only when the dialog exists and is showing, so it can be called at any time.
        if (notPermissionDialog != null && notPermissionDialog.isShowing()) {
            notPermissionDialog.dismiss();
        }
    }

    @Override
    public boolean getCallOutDialogShowState() {
        return callOutDialog != null && callOutDialog.isShowing();
    }

    @Override
    public void initListeners() {
        mainImageView.setOnClickListener(this);
        mainTextView.setOnClickListener(this);

        meetingInfoLayout.setOnClickListener(this);
        meetingChangeLayout.setOnClickListener(this);
        cloudRecordLayout.setOnClickListener(this);
        meetingCharLayout.setOnClickListener(this);

        shareLayout.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        quickCallInfoLayout.setOnClickListener(this);
        phoneMeetingLayout.setOnClickListener(this);
        // Check listeners are attached after initValues has set the initial states, so those first
        // setChecked calls do not reach the presenter or the camera controller.
        recordCheckBox.setOnCheckedChangeListener(this);
        layoutBeauty.setOnClickListener(this);
        checkBoxBeauty.setOnCheckedChangeListener(this);
        vflipLayout.setOnClickListener(this);
        vflipCheckBox.setOnCheckedChangeListener(this);
        layoutSimultaneousInterpretation.setOnClickListener(this);
        applyManagerLayout.setOnClickListener(this);

        /* region 会议流程状态接口监听,服务器对于录制的状态监听 */
        MeetingModel.getInstance().setRecordStatusListener(recordStatusListener);

        /* endregion 会议流程状态接口监听,服务器对于录制的状态监听 */
    }

    @Override
    public void initValues() {
        // On non-phone devices the toolbar keeps its layout height at start.
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }

        settingDialog = new SettingDialog(getContext(), ScreenUtils.isPortrait(getContext()));

        recordCheckBox.setEnabled(false);
        // Restores the saved record flag. If the user lacks the highest permission,
        // setRecordCheckBox(true) only shows a toast and leaves the box unchanged.
        if (ShareUtil.getBoolean(getContext(), "meeting_record", false)) {
            setRecordCheckBox(true);
        } else {
            setRecordCheckBox(false);
        }

        // Any positive beauty level counts as on; for example, level 3 shows checked, and 0 shows
        // unchecked.
        boolean isBeauty = CameraDeviceController.getInstance().getBeautyLevel() > 0;
        checkBoxBeauty.setChecked(isBeauty);

        boolean isVflip = CameraDeviceController.getInstance().getCameraFlip();
        vflipCheckBox.setChecked(isVflip);

        UserModel.getInstance().getLocalUser();
        // The meeting-char row starts hidden here.
        meetingCharLayout.setVisibility(View.GONE);

        setApplyManagerText();
    }

    @Override
    public void initViews(View view) {
        titleTextView.setText(R.string.hst_title_more);
        // presenter must already be set through setPresenter.
        presenter.start();

        UserModel.getInstance().getLocalUser();

        meetingChangeLayout.setVisibility(View.GONE);
        cloudRecordLayout.setVisibility(View.GONE);

        // The simultaneous-interpretation row appears only when the current room's
        // enableMultiLanguage flag equals 1.
        if (ConfDataContainer.getInstance().getCurrentRoomInfo().enableMultiLanguage == 1) {
            layoutSimultaneousInterpretation.setVisibility(View.VISIBLE);
        } else {
            layoutSimultaneousInterpretation.setVisibility(View.GONE);
        }


    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_more,null);
    }

    /**
     * Runs for both user toggles and programmatic setChecked calls made after initListeners.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_record_enter:
                if (isChecked) {
                    // Starting a recording requires the highest permission; without it only a
                    // toast is shown.
                    if (UserModel.getInstance().getLocalUser().checkHighestPermission()) {
                        presenter.onRecordStart();
                    } else {
                        ToastUtils.shortToast(R.string.hst_no_permission_to_record);
                    }
                } else {
                    // Unchecking always asks the presenter to stop, passing false.
                    presenter.onRecordStop(false);
                }
                break;

            case R.id.checkbox_beauty:
                // Checked maps to beauty level 1 and unchecked to level 0, and each value is also
                // saved under BEAUTY_LEVEL.
                if (isChecked) {
                    CameraDeviceController.getInstance().setBeautyLevel(1);
                    ShareUtil.setShare(getContext(), "BEAUTY_LEVEL", 1);

                    CameraDeviceController.getInstance().setBeautyLevel(1);
                    ShareUtil.setShare(getContext(), "BEAUTY_LEVEL", 1);
                } else {
                    CameraDeviceController.getInstance().setBeautyLevel(0);
                    ShareUtil.setShare(getContext(), "BEAUTY_LEVEL", 0);
                }
                break;

            case R.id.checkbox_capture_vflip:
                // Reads the box itself, which gives the same value as isChecked for this callback.
                boolean vflip = vflipCheckBox.isChecked();
                CameraDeviceController.getInstance().setCameraFlip(vflip);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more_main:
            case R.id.tv_more_main:
                // The main-speaker action requires the compere feature permission; otherwise a
                // toast is shown.
                if (RolePermissionUtil.getInstance().presenter_CompereFeature()) {
                    presenter.onMainSpeaker();
                } else {
                    ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                }
                break;
            case R.id.layout_info:
                presenter.onMeetingInfo();
                break;
            case R.id.layout_change_layout:
                // A new layout popup is built on every tap.
                ChangeLayoutPopWindow changeLayoutPopWindow = new ChangeLayoutPopWindow(getActivity());
                changeLayoutPopWindow.show();
                break;

            case R.id.layout_apply_manager:
                showApplyManagerDialog();
                break;

            /*
              云录制
             */
            case R.id.layout_cloud_record:
                // Toggles the server state by writing 0 while recording and 2 otherwise; the row's
                // labels change later through onStatusChange, not here.
                if (MeetingModel.getInstance().isRecording()) {
                    //如果是录制状态
                    MeetingModel.getInstance().writeServerRecordStatus(0);
                } else {
                    //非 录制状态下，去开始录制
                    MeetingModel.getInstance().writeServerRecordStatus(2);
                }

                break;

            case R.id.layout_meeting_char:
                showMeetingCharDialog();
                break;
            case R.id.layout_share:
                presenter.onShare();
                break;
            case R.id.back_imageview:
                presenter.onBack();
                break;
            case R.id.layout_setting:
                showSettingDialog();
                break;
            case R.id.layout_quick_call:
                // The analytics event is logged before the permission check, so denied taps are
                // counted too.
                UmsAgent.onEvent("setting_teleinvestigation");
                if (RolePermissionUtil.getInstance().invitation_onLine()) {
                    showSelectContactDialog();
                } else {
                    ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                }
                break;
            // Without bought servers the tap goes straight to the phone-meeting view. With them,
            // the phone-meeting permission and then contacts access are checked, in that order.
            case R.id.layout_phone_meeting: {
                // 检查是否已经购买服务器权限
                if (presenter.checkBuyServers()) {
                    // 检查是否拥有电话会议权限
                    if (presenter.checkPMPermissions()) {
                        // 检查通讯录权限
                        if (PermissionUtils.checkPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
                            // 已经有通讯录权限,直接可以使用
                            gotoPhoneMeetingDialog();
                        } else {
                            // 没有授权,弹出通讯录授权权限
                            showSinglePermissionDialog(Manifest.permission.READ_CONTACTS);
                        }
                    } else {
                        // 提示无权限
                        showNotPermissionDialog(true);
                    }

                } else {
                    gotoPhoneMeetingDialog();
                }


                break;
            }

            case R.id.layout_beauty:
                // Toggling the box fires onCheckedChanged, which applies and saves the beauty
                // level.
                checkBoxBeauty.toggle();
                break;

            case R.id.layout_capture_vflip:
                // Toggling fires onCheckedChanged, which passes the new state to setCameraFlip.
                vflipCheckBox.toggle();
                break;

            case R.id.layout_simultaneous_interpretation:
                // 语言选择
                showVenueLanguageSelectUi();
                break;

            default:
                break;
        }
    }

    /**
     * On rotation, a showing meeting-info dialog is dismissed and rebuilt for the new orientation,
     * while the setting dialog only resizes its toolbar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setToolBarHeight();

        if (isMeetingInfoDialogShowing()) {
            meetingInfoDialog.dismiss();
            // Clearing the field first makes the isShowing check in showMeetingInfoDialog pass,
            // and makes the old dialog's dismiss listener a no-op.
            meetingInfoDialog = null;
            // 重新创建
            showMeetingInfoDialog();
        }

        if (isSettingDialogShowing()) {
            settingDialog.setToolBarHeight();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates and binds the views, so the init calls that follow can use the
        // bound fields; listeners come last so initial states fire no callbacks.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tells the presenter about visibility, recomputes the permission-gated rows, and resyncs
        // cloud-record labels from MeetingModel on every hide or show.
        super.onHiddenChanged(hidden);
        presenter.onMoreViewVisible(!hidden);
        // 闪电拨号  视频拨号 要求不可见
        showQuickLayoutVisibility();
        phoneLayoutVisibility();

        setRecordStatus(MeetingModel.getInstance().isRecording());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 打开界面
        gotoPhoneMeetingDialog();

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the presenter after the superclass.
        presenter.onResume();
    }

    @Override
    public void setMainSpeakerLayoutDone() {
        setMainSpeakerState(R.drawable.hst_more_speaker_applied, R.string.hst_title_mainspeck_applied);
    }

    @Override
    public void setMainSpeakerLayoutNone() {
        setMainSpeakerState(R.drawable.hst_more_speaker, R.string.hst_title_mainspeck);
    }

    @Override
    public void setMainSpeakerLayoutVisibility(boolean visibility) {
        mainSpeakerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMainSpeakerLayoutWait() {
        setMainSpeakerState(R.drawable.hst_more_speaker_applying, R.string.hst_title_mainspeck_appling);
    }

    @Override
    public void setRecordCheckBox(boolean isCheck) {
        if (isCheck && !UserModel.getInstance().getLocalUser().checkHighestPermission()) {
            ToastUtils.shortToast(R.string.hst_no_permission_to_record);
            return;
        }

        // Guards against the box not being bound when the presenter calls this before the view
        // exists.
        if (recordCheckBox != null) {
            recordCheckBox.setChecked(isCheck);
            if (isCheck && UserModel.getInstance().getLocalUser().checkHighestPermission()) {
                recordTextView.setText(R.string.hst_stop_record);
            } else {
                recordTextView.setText(R.string.hst_open_record);
            }
        }
    }

    @Override
    public void setShareLayoutEnable(boolean enable) {
        // Enabling is separate from visibility; a disabled share row can still be visible.
        shareLayout.setEnabled(enable);
    }

    @Override
    public void setShareLayoutVisibility(boolean visibility) {
        // Hidden uses GONE, so the row takes no space.
        shareLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMeetingInfo() {
        showMeetingInfoDialog();
    }

    @Override
    public void showMissSpaceDialog() {
        //停止录制
        presenter.onRecordStop(false);
        ToastUtils.shortToast("内存不足，已自动停止录制，当前录制视频保存目录为：" + FileUtils.SD_DCIM_DIR);
    }

    /**
     * The dialog is built once with a single right button that dismisses it. The content is set on
     * every call, choosing the call-permission text or the chair-only text.
     */
    public void showNotPermissionDialog(boolean isCallAction) {
        if (notPermissionDialog == null) {
            notPermissionDialog = new DoubleButtonDialog(getContext())
                    .setTitle(getString(R.string.hst_login_tip))
                    .setRightButtonColor(getResources().getColor(R.color.textcolor_f05b5b))
                    .setRightButtonText(getString(R.string.hst_sure))
                    .hideLeftButton()
                    .setListener(new DoubleButtonDialog.IOnClickListener() {
                        @Override
                        public void rightButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void leftButtonClick(Dialog dialog) {
                            //预留
                        }
                    });
        }

        if (isCallAction) {
            notPermissionDialog.setContentData(getString(R.string.hst_no_permission_to_call));
        } else {
            notPermissionDialog.setContentData(getString(R.string.hst_only_by_chair));
        }

        // initShow is skipped while the dialog is showing, but its text was already updated above.
        if (!notPermissionDialog.isShowing()) {
            notPermissionDialog.initShow();
        }
    }

    @Override
    public void showShare(String url) {
        String content = getString(R.string.hst_invite_msg) + url;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.hst_share_to)));
    }

    @Override
    public void setPresenter(IMoreContract.IMorePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * endregion 公共方法
     * */
}

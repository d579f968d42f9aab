/*
 * Drives the in-meeting "more" panel: the local user's main speaker state, the visibility of the
 * share and main speaker buttons, the VNC state flag and quick call-out invitations.
 * onMoreViewVisible(true) registers with EventBus and the user state listener and refreshes the
 * layouts, and onMoreViewVisible(false) removes both registrations. VNC flags and call-out
 * requests are therefore handled only while the panel is visible. A CountDownTimer field checks
 * free storage and asks the view to warn when space runs short.
 */
package com.drabefen.fastmeetingcloud.presenter;

import app.model.Contact2;
import android.os.CountDownTimer;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IMoreContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.umsuser.UmsUserFactory;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.FileUtils;
import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.Inviter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MorePresenterImpl implements IMoreContract.IMorePresenter {

    public static final String TAG = "MorePresenterImpl";

    public IMoreContract.IMoreView moreView;
    public UserModel userModel;
    /**
     * Lets onBack post the hide event once per visible period; reset when the panel becomes
     * visible.
     */
    public boolean backCalled = false;
    public MainSpeakerStateListener listener;
    /**
     * Updated only by EventBus events, which arrive only while the panel is registered.
     */
    public boolean vncState = false;

    //每5秒检查一次剩余空间，空间不足时提示
    public CountDownTimer countDownTimer = new CountDownTimer(3600000L, 5000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (FileUtils.checkFreeSpace()) {
                Logger.info(TAG, "The phone has " + FileUtils.getSDFreeSpace() + " Space");
            } else {
                moreView.showMissSpaceDialog();
            }
        }

        @Override
        public void onFinish() {
        }
    };

    public MorePresenterImpl(IMoreContract.IMoreView moreView) {
        this.moreView = moreView;
        moreView.setPresenter(this);
        userModel = UserModel.getInstance();
        listener = new MainSpeakerStateListener();
    }

    /**
     * Listens for main speaker and online invitation updates, delivered in MAIN mode; added and
     * removed in onMoreViewVisible.
     */
    public class MainSpeakerStateListener extends UserHelper.UserStateUpdateListener {

        private MainSpeakerStateListener() {
            super(UserUpdateType.MAIN_SPEAKER | UserUpdateType.ONLINEINVITATION_STATE,
                    UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        //本地用户的主讲状态变化时刷新
        @Override
        public void onUserStateUpdate(int uType, BaseUser baseUser, BaseUser[] baseUsers) {
            // Only MAIN_SPEAKER updates for the local user change the main speaker layout.
            if (baseUser.isLocalUser() && uType == UserUpdateType.MAIN_SPEAKER) {
                refreshMainSpeakerStateChanged();
            }
        }
    }

    /**
     * Checks none first, then wait, and treats every other state as done.
     */
    private void refreshMainSpeakerStateChanged() {
        if (userModel.getLocalUser().isMainSpeakerNone()) {
            moreView.setMainSpeakerLayoutNone();
        } else if (userModel.getLocalUser().isMainSpeakerWait()) {
            moreView.setMainSpeakerLayoutWait();
        } else {
            moreView.setMainSpeakerLayoutDone();
        }
    }

    @Override
    public void start() {
        setMainSpeakerLayoutVisibility();
    }


    @Override
    public boolean checkBuyServers() {
        // True for odd values, so 1 and 3 count as bought and 0 and 2 do not.
        return UserModel.getInstance().getLocalUser().getBuyServer() % 2 == 1;
    }

    //是否具备拨号权限.
    @Override
    public boolean checkPMPermissions(){
        return UserModel.getInstance().getLocalUser().getCallRight() == 1;
    }

    @Override
    public boolean isVncState() {
        return vncState;
    }


    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordStop(boolean isSaved) {
    }


    /**
     * Verify mode 3 selects the non-registered attendee URL; any other mode selects the registered
     * one. Room info must be non-null, which onShare checks first.
     */
    private String getAttendUrl() {
        MeetingRoomInfo startMeetingResult = GlobalData.getRoomInfo();

        if (startMeetingResult.getVerifyMode() == 3) {
            return startMeetingResult.getNonRegUserAttendURL();
        } else {
            return startMeetingResult.getRegUserAttendURL();
        }
    }

    private boolean mainSpeakerVisible() {
        return RolePermissionUtil.getInstance().presenter_CompereFeature();
    }

    private boolean isPreRoomInfoNotNull() {
        return GlobalData.getRoomInfo() != null;
    }

    @Override
    public void onShare() {
        if (isPreRoomInfoNotNull()) {
            // Disabled while the share view is shown; onResume enables it again only for the
            // chair.
            moreView.setShareLayoutEnable(false);
            moreView.showShare(getAttendUrl());
        }
    }

    @Override
    public void onMainSpeaker() {
        UmsUserFactory.createUmsUser().moreMainSpeakerEvent();
        userModel.dealMainSpeaker(userModel.getLocalUser());
    }

    @Override
    public void onResume(){
        if (checkShareMeetingPermission()) {
            moreView.setShareLayoutEnable(true);
        }
    }

    @Override
    public void onMeetingInfo() {
        UmsUserFactory.createUmsUser().moreMeetingInfoEvent();
        moreView.showMeetingInfo();

    }

    //房间信息存在时返回本地用户是否为主持人，否则返回 false
    private boolean checkShareMeetingPermission() {
        if (isPreRoomInfoNotNull()) {
            return userModel.getLocalUser().isChair();
        }
        return false;
    }

    @Override
    public void onBack() {
        // A repeated back press posts nothing until the panel is shown again.
        if (!backCalled) {
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT));
            backCalled = true;
        }
    }

    @Override
    public void onMoreViewVisible(boolean visible) {
        Logger.info(TAG, "moreView visible = " + visible);
        if (visible) {
            // Each registration here is undone in the else branch when the panel is hidden.
            EventBus.getDefault().register(this);
            analytics.agent.UmsAgent.onEvent("more_load");
            backCalled = false;
            userModel.addUserStateUpdateListener(listener);
            setShareLayoutVisibility();
            refreshMainSpeakerStateChanged();
        } else {
            EventBus.getDefault().unregister(this);
            userModel.removeUserStateUpdateListener(listener);
            moreView.dismissPhonePremissionDialog();
        }
    }

    @Override
    public void onStop() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto baseDto) {
        int event_type = baseDto.getType();
        switch (event_type) {
            case BaseDto.MEETINGACTIVITY_SEND_VNC_STATE_OPEN:
                vncState = true;
                break;
            case BaseDto.MEETINGACTIVITY_SEND_VNC_STATE_CLOSE:
                vncState = false;
                break;
            // The invite uses the current meeting's invite code parsed as a long, the company id,
            // a non-forced invitation, and the local user's nick name, id and terminal "23" as
            // inviter.
            case BaseDto.MEETINGACTIVITY_QUICK_CALL_OUT:
                InviteData inviteData = new InviteData();
                inviteData.setInviteCode(Long.parseLong(MeetingModel.getInstance().getMeetingInfo().inviteCode));
                inviteData.setRoomCompanyId(GlobalData.getCompanyId());
                //强制邀请 还是自由邀请
                inviteData.setForce(false);

                Inviter inviter = new Inviter();
                inviter.setUserName(UserModel.getInstance().getLocalUser().getNickName());
                inviter.setUserId(UserModel.getInstance().getLocalUser().getUserID());
                inviter.setTerminal("23");
                inviteData.setInviter(inviter);
                // The event's list value is cast to an ArrayList of Contact2, so the sender must supply
                // one.
                ArrayList<Contact2> value = (ArrayList<Contact2>) baseDto.getListValue();
                InstantMeetingModel.getInstance().inviteUsers(value, inviteData);
                ToastUtils.shortToast("已向用户发起邀请");
        }
    }

    /**
     * 设置主讲按钮的显示状态
     */
    private void setMainSpeakerLayoutVisibility() {
        // Visible only when the role permission for the compere feature is granted.
        moreView.setMainSpeakerLayoutVisibility(mainSpeakerVisible());
    }

    /**
     * 设置邀请按钮的显示状态
     */
    private void setShareLayoutVisibility() {
        // Shown only when room info exists and the local user is the chair.
        moreView.setShareLayoutVisibility(checkShareMeetingPermission());
    }

}

/*
 * Base activity that screens extend so they are tracked in the app-wide ActivityManager, get
 * ButterKnife views bound whenever content is set, and receive quick-call invites. Each onResume
 * hands the resumed activity to InstantMeetingModel as its invite callback. onInviteIncome drops
 * invites for the current meeting or while busy, records the caller, then opens CallInDialog
 * outside a meeting or a DoubleButtonDialog inside MeetingActivity. Both dialogs mark the model
 * busy while shown and clear it on dismiss. Answering goes through enterRoom, which starts
 * LoadingActivity, and onInviteCanceled closes the open dialog only for the recorded caller.
 */
package com.drabefen.fastmeetingcloud.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.AccountLoginActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.dialog.CallInDialog;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.LogUtil;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.InviteData;

import app.model.Contact2;
import app.util2.TextUtils2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements
        InstantMeetingModel.OnReciverInviteCallBack {

    public static final String TAG = "BaseActivity";

    /**
     * 弱引用
     */
    public WeakReference<Activity> activity;
    /**
     * 会议中收到呼叫时的对话框
     */
    public DoubleButtonDialog callRecDialog;

    /**
     * 接收到的呼叫对话框。只有被叫时产生
     */
    public CallInDialog callInDialog;

    /**
     * 呼叫方用户Id
     */
    public long callUserId;



    /**
     * Wraps this activity in a weak reference and registers that same object with ActivityManager;
     * onDestroy removes it by passing the field back, so the field must not be reassigned in
     * between.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = new WeakReference<Activity>(this);
        ActivityManager.getInstance().addActivity(activity);
    }

    /**
     * On each resume the activity gives itself to InstantMeetingModel as the invite receiver,
     * through a task passed to LauncherAppThreadPoolExecutor.addTaskByDependInit rather than a
     * direct call.
     */
    @Override
    public void onResume() {
        super.onResume();

        LauncherAppThreadPoolExecutor.getInstance()
                .addTaskByDependInit(() -> InstantMeetingModel.getInstance().setOnReciverInviteCallBack(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(activity);
    }


    /**
     * These three hooks are empty and this class never calls them; a subclass overrides them and
     * invokes them itself.
     */
    public void initValues() {}

    public void initViews() {}

    public void initListeners() {}

    /**
     * ButterKnife binds only after super has set the layout, because the annotated views must
     * already exist; all three overloads do this, so any way a subclass sets content gets bound.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }



    @Override
    public void onInviteIncome(long userId, long agentId, InviteData inviteData) {

        Logger.verbose("Online", "onInviteIncome :" + userId);

        // When the app has been sent to the desktop, returnApp is asked to bring back this
        // activity's class before any dialog is shown.
        if (ScreenDeskUtil.isBackDesk) {
            ScreenDeskUtil.returnApp(this, getClass().getName());
        }

        if (ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)) {

            MeetingInfo meetingInfo = MeetingModel.getInstance().getMeetingInfo();
            // The meeting keeps its invite code as text while the invite carries a long, so the
            // long is turned into a string for the match; a null meeting code never matches and
            // the invite goes on.
            String inviteCode = meetingInfo.inviteCode;
            //如果在会议中被叫
            if (inviteCode != null && inviteCode.equals(String.valueOf(inviteData.getInviteCode()))) {
                /*已在该会议中则忽略*/
                Logger.verbose("Online", TextUtils2.toBuilder("the inviteCode is null ? ->").append(
                        meetingInfo.inviteCode != null).toString());
                return;
            }
        }

        //是否繁忙
        if (this.isBusy()) {
            Logger.verbose("Online", "Quick Call In, But I am busy!");
            return;
        }


        // Recorded before either dialog opens; onInviteCanceled acts only when the canceling user
        // equals this id. Example: an invite from 42 followed by a cancel from 42 closes the
        // dialog, while a cancel from 7 does nothing.
        this.callUserId = userId;

        if (!ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)) {//当不在会议中弹出的窗口

            Logger.verbose("Online", "Quick Call In, I want to show Call In Dialog!");

            showRoomListRecvDialog(userId, agentId, inviteData);
        } else {//在会议中被叫
            Logger.verbose("Online", "Quick Call In, I want to show Meeting Call In Dialog!");
            showMeetingRecvDialog(userId, agentId, inviteData);
        }
    }


    /**
     * Busy when the callSetting preference (true if never saved) is on while MeetingActivity is
     * current, or when the model already reports busy. With the default preference, invites that
     * arrive inside a meeting stop here, so showMeetingRecvDialog is reached only once callSetting
     * has been saved as false.
     */
    private boolean isBusy() {
        return (ShareUtil.getBoolean(BaseActivity.this, "callSetting", true)
                && ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class))
                || InstantMeetingModel.getInstance().isBusy();
    }



    /**
     * Builds a Contact2 from the inviter and shows CallInDialog on ActivityManager's top activity,
     * which need not be this one.
     */
    public void showRoomListRecvDialog(long userId, long agentId, final InviteData inviteData) {
        Contact2 contact2 = new Contact2();
        contact2.userId = (int) inviteData.getInviter().getUserId();
        contact2.name = inviteData.getInviter().getUserName();

        callInDialog = new CallInDialog(ActivityManager.getInstance()
                .getTopActivity(), contact2);
        callInDialog.setCallName(contact2.name);

        // Answer sends acceptance and then enters the room by the invite code; refuse sends a
        // rejection. Both dismiss the dialog, which fires the dismiss listener set below.
        callInDialog.setWayChangeListener(new CallInDialog.CallWayChangeListener() {
            @Override
            public void answer() {
                LogUtil.i("Online", "accept button click");
                callInDialog.dismiss();
                InstantMeetingModel.getInstance().acceptInvite(userId, agentId, true);
                enterRoom(inviteData.getInviteCode(), false);
            }

            @Override
            public void refuse() {
                LogUtil.i("Online", "refuse button click");
                InstantMeetingModel.getInstance().acceptInvite(userId, agentId, false);
                callInDialog.dismiss();
            }
        });
        // Busy is set once the dialog is shown and cleared by any dismissal, whether from answer,
        // refuse or onInviteCanceled, so a second invite is filtered by isBusy while this one is
        // open.
        callInDialog.setOnDismissListener(dialog -> InstantMeetingModel.getInstance().setBusy(false));
        callInDialog.show();
        InstantMeetingModel.getInstance().setBusy(true);

    }

    public void showMeetingRecvDialog(long userId, long agentId, final InviteData inviteData) {
        // Only one in-meeting invite dialog exists at a time; an invite that arrives while it is
        // showing is dropped.
        if (callRecDialog != null && callRecDialog.isShowing()) {
            Logger.verbose("Online", "callRecDialog is Showing ");
            return;
        }
        callRecDialog = new DoubleButtonDialog(BaseActivity.this);
        callRecDialog.setOnDismissListener(dialog -> InstantMeetingModel.getInstance().setBusy(false));
        callRecDialog.setTitle(getString(R.string.hst_invitation))
                .setContentData(String.format(getString(R.string.hst_invitation_call),
                        inviteData.getInviter().getUserName()))
                .setLeftButtonText(getString(R.string.hst_call_refuse))
                .setRightButtonText(getString(R.string.hst_call_answer))
                .setListener(new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(Dialog dialog) {
                        InstantMeetingModel.getInstance().acceptInvite(userId, agentId, false);
                        dialog.dismiss();
                    }

                    @Override
                    public void rightButtonClick(Dialog dialog) {
                        // Dismissing first runs the dismiss listener, which clears busy, so busy
                        // is set again here to keep new invites filtered while the current meeting
                        // is quit and the next one entered; the quit event goes out on the default
                        // EventBus.
                        dialog.dismiss();
                        InstantMeetingModel.getInstance().setBusy(true);
                        InstantMeetingModel.getInstance().acceptInvite(userId, agentId, true);
                        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
                        // Entering the room is delayed 600 ms so that the quit event can be handled
                        // first.
                        HandlerUtils.postDelayedToMain(() -> enterRoom(inviteData.getInviteCode(), false), 600);
                    }
                }).openTimer(true).openVibrator(true).initShow();
        // Set after initShow; the dismiss listener registered above clears it again.
        InstantMeetingModel.getInstance().setBusy(true);
    }

    /**
     * 进入会议室
     *
     * @param inviteCode
     * @param anony
     */
    public void enterRoom(long inviteCode, boolean anony) {
        // Starts LoadingActivity with the invite code as roomId, the anonymous flag and a
        // nickname, using request code 1 and a custom slide transition.
        Intent intent = new Intent(BaseActivity.this, LoadingActivity.class);
        intent.putExtra("roomId", inviteCode);
        intent.putExtra("anony", anony);
        // With a local user in InstantMeetingOperation, the nickname is its name, or its userId as
        // text when the name is empty (empty name and userId 42 give "42"). Without one it is the
        // current user info's name, falling back to GlobalData.getName().
        if (InstantMeetingOperation.getInstance().getLocalUser() != null) {
            Contact2 localUser = InstantMeetingOperation.getInstance().getLocalUser();
            String nickName = !TextUtils.isEmpty(localUser.name) ? localUser.name : !TextUtils.isEmpty(null) ? null : new StringBuffer().append(localUser.userId).toString();
            intent.putExtra("nickname", nickName);
        } else {
            CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
            if (null != currentUserInfo) {
                intent.putExtra("nickname", currentUserInfo.getName());
            } else {
                intent.putExtra("nickname", GlobalData.getName());
            }
        }

        intent.setAction("INTENT_ACTION_JOIN_MEETING");
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * 退出到账户登录界面
     *
     * @param isSelfHostedEnvironment
     */
    public void exitRoomList(boolean isSelfHostedEnvironment) {
        // The account-login flag is cleared in every case, but AccountLoginActivity is started
        // only when this activity is not already finishing.
        GlobalData.setIsAccountLogin(false);
        if (!isFinishing()) {
            startActivity(new Intent(this, AccountLoginActivity.class));
        }

    }


    /**
     * 根据挂断原因提示
     *
     * @param userId    用户Id
     * @param cancelled 退出代码
     */
    private void toastByReason(long userId, int cancelled) {
        // Code 0 shows the call-finished toast, 1 shows its toast only for a nonzero userId, 2 is
        // only logged under TAG, and any other code shows the unknown-error toast.
        switch (cancelled) {
            case 0:
                ToastUtils.shortToast(R.string.hst_main_call_user_call_finsh);
                break;
            case 1:
                if (userId != 0)
                    ToastUtils.shortToast(R.string.hst_global_other_ter_confim);
                break;
            case 2:
                Logger.info(TAG, "NORMAL_LOCAL_TIMEOUT");
                break;
            default:
                ToastUtils.shortToast(R.string.hst_uknowError);
                break;
        }
    }


    /**
     * 取消邀请
     * <p>
     * code 取消邀请原因
     */
    @Override
    public void onInviteCanceled(long userId, long agentId, int code) {


        // Which dialog to close follows the same MeetingActivity test as onInviteIncome; a cancel
        // from a user other than callUserId, or one that arrives when that dialog is not showing,
        // is ignored and shows no toast.
        Logger.verbose("Online", "onInviteCanceled :" + code);

        if (ApplicationInstance.getInstance().isSpecifiedActivity(MeetingActivity.class)) {
            if (callUserId == userId) {

                // Dismissing here also clears the model's busy flag through the dialog's dismiss
                // listener before the reason toast appears.
                if (callRecDialog != null && callRecDialog.isShowing()) {
                    callRecDialog.dismiss();
                    toastByReason(userId, code);
                }
            }
        } else {
            if (callUserId == userId) {
                if (callInDialog != null && callInDialog.isShowing()) {

                    callInDialog.dismiss();
                    toastByReason(userId, code);
                }
            }
        }
    }

    /**
     * 隐藏呼叫应答
     */
    public void dismissMeetingRecvDialog() {
        // Lets code outside this class close the in-meeting invite dialog; the dismiss listener
        // clears busy, and nothing is sent to the inviter.
        if (callRecDialog != null && callRecDialog.isShowing()) {
            callRecDialog.dismiss();
        }
    }

}

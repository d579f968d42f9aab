/*
 * Coordinates the meeting screen's top title bar, bottom menu, recording banner and popups with
 * the meeting's user, audio, share and meeting models. The constructor resolves the models from
 * MeetingModule and registers this controller with ContainerManager under a fixed key. Model
 * callbacks and a local broadcast then update shared fields such as currentShare, mediaState and
 * the recording state, and redraw the views; refreshWhiteBoardControls combines the share and
 * media state. One PopupController is reused for the audio-settings menu and the permission
 * dialog, so each show replaces the previous content. release undoes the listener and container
 * registrations and needs the title and menu views to be assigned.
 */
package app.meeting.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.transition.TransitionManager;
import android.util.Log;
import com.drabefen.manager.util.PermissionUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.ixrodor.meeting.listeners.ShareModelListener;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.GlobalPopupView;
import com.bravodex.meetingui.widget.MeetingBottomMenuView;
import com.bravodex.meetingui.widget.MeetingTopTitleView;
import com.bravodex.meetingui.widget.ServerRecordingView;
import com.drabefen.fastmeetingcloud.R;

import app.contacts.popup.ContainerManager;
import app.contacts.popup.PermissionSettings;
import app.contacts.popup.PopupController;
import app.contacts.popup.ToastUtils2;
import app.meeting.chat.ChatController;
import app.ui.callback.ItemViewHolder;
import f.j.b.whiteboard.ColorMarker;
import f.j.b.whiteboard.WhiteBoardUiListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;

public class MeetingMenuController implements MeetingTopTitleView.TitleListener, MeetingBottomMenuView.MenuListener
        , QuitMenuPresenter.QuitListener, ItemViewHolder, WhiteBoardUiListener, MoreMenuPresenter.MenuHost
        , ContainerManager.ContainerListener, ServerRecordingView.EventListener, MeetingModelListener {

    public Context context;
    /**
     * Single popup shared by showAudioSettingsPopup and showPermissionDialog; the constructor sets
     * its screenController to this controller.
     */
    public PopupController animationPopup;
    /**
     * Only read by onQuit, which casts it to MobileMeetingActivity; while it is null, onQuit does
     * nothing.
     */
    public ColorMarker activity;

    public boolean isHost;
    /**
     * Read through get(), which returns null once the referent is cleared; each caller checks for
     * that before using the activity.
     */
    public WeakReference<Activity> activityRef;
    public MeetingModule meetingModule;
    public IUserModel userModel;
    public IAudioModel audioModel;

    public boolean menuLocked = false;
    public boolean titleLocked = false;

    public boolean initialized;
    public boolean paused;

    /**
     * Time in milliseconds of the last toggle that toggleMenus accepted. Because it starts at 0,
     * the first toggle always passes the 400 ms check.
     */
    public long lastClickTime;
    /**
     * Share on the tab chosen in the share model. Together with mediaState, it decides whether the
     * white-board toolbar is visible.
     */
    public BaseShareBean currentShare;
    /**
     * Last boolean "state" extra received by stateReceiver; it is false until a broadcast arrives.
     */
    public boolean mediaState;

    public MeetingTopTitleView topTitleView;
    public MeetingBottomMenuView bottomMenuView;
    public ServerRecordingView recordingView;
    public MoreMenuPresenter mainSpeakerPanel;
    public IMeetingModel meetingModel;

    /**
     * These share callbacks keep currentShare in step and refresh the toolbar, so bottomMenuView
     * must already be assigned when they fire.
     */
    public final ShareModelListener shareListener = new ShareModelListener() {
        @Override
        public void onNoSharing() {
            currentShare = null;
            refreshWhiteBoardControls();
        }

        @Override
        public void onShareTabChanged(int itemId, BaseShareBean bean) {
            IShareModel shareModel = (IShareModel) meetingModule.getModel("SHARE_MODEL");
            // Only this tab id replaces currentShare. Other ids leave it unchanged but still
            // update the tab count below.
            if (itemId == 20003) {
                currentShare = bean;
                refreshWhiteBoardControls();
            }
            // The tab badge shows the size of the share model's current bean list, so it is
            // refreshed on every tab change.
            bottomMenuView.setTabNum(shareModel.getShareBeans().size());
        }
    };
    /**
     * Attendee id and state from the most recent onCloudRecordStateChanged call.
     */
    public long recordingUserId;
    public boolean cloudRecording;

    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as false, which hides the toolbar.
            mediaState = intent.getBooleanExtra("state", false);
            refreshWhiteBoardControls();
        }
    };

    public MeetingMenuController(Context context, boolean isHost) {
        this.context = context;
        this.isHost = isHost;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activityRef = new WeakReference<>((Activity) context);
        meetingModule = MeetingModule.getInstance();

        this.animationPopup = new PopupController(context);
        this.animationPopup.screenController = this;
        userModel = (IUserModel) meetingModule.getModel("USER_MODEL");
        audioModel = (IAudioModel) meetingModule.getModel("AUDIO_MODEL");

        final BaseUser localUser = this.userModel.getLocalUser();
        final ContainerManager containerManager = ContainerManager.getInstance();
        // The first controller put under this key stays. A later instance does not replace it, but
        // it is still registered below.
        if (!containerManager.containers.containsKey("MeetingBottomAndTopMenuContainer")) {
            containerManager.containers.put("MeetingBottomAndTopMenuContainer", this);
        }

        // release later unregisters this controller under the same key string, so the two strings
        // must match.
        ContainerManager.getInstance().register(localUser, "MeetingBottomAndTopMenuContainer");
    }

    /**
     * 退出会议界面
     */
    @Override
    public void onQuit() {
        // The stored object must be a MobileMeetingActivity for the cast to succeed; when nothing
        // is stored, quitting leaves the screen open.
        if (this.activity != null) {
            MobileMeetingActivity activity = (MobileMeetingActivity) this.activity;
            activity.finish();
        }
    }

    /**
     * 显隐底部的菜单控制
     */
    public void toggleMenus() {
        long currentTimeMillis = System.currentTimeMillis();
        // Presses closer than 400 ms to the last accepted one are dropped without updating
        // lastClickTime. For example, after an accepted press at 1000, a press at 1300 is ignored
        // and one at 1450 toggles.
        if (currentTimeMillis - this.lastClickTime < 400) return;

        // 如果当前是可见的，那么要隐藏
        if (this.bottomMenuView.menusVisible) {
            this.topTitleView.hideWithAnimation();
            this.bottomMenuView.hideWithAnimation();
        } else {
            MeetingTopTitleView titleView = this.topTitleView;
            // The title listener is cast to MeetingMenuController. The recording banner is slid
            // back to offset 0 and made fully opaque before the title reappears.
            MeetingTopTitleView.TitleListener titleListener = titleView.titleListener;
            if (titleListener != null) {
                MeetingMenuController controller = (MeetingMenuController) titleListener;
                controller.recordingView.animateTranslationY(0, true);
                controller.recordingView.setAlpha(1.0F);
            }
            // The delayed transition must start before the show constraints are applied, so that
            // the layout change animates.
            TransitionManager.beginDelayedTransition(titleView.contentLayout, titleView.transitionSet);
            titleView.showConstraints.applyTo(titleView.contentLayout);
            titleView.show();

            MeetingBottomMenuView menuView = this.bottomMenuView;
            ValueAnimator animator = menuView.animator;
            // 动画未结束时不重复显示底部菜单
            if (animator == null || !animator.isRunning()) {
                menuView.show();
                // The returned animator is kept so the running check above can see it on the next
                // toggle.
                menuView.animator = menuView.startAnimation(2);
            }
        }

        this.lastClickTime = currentTimeMillis;
    }

    /**
     * 底部菜单控制
     *
     * @param isVisiable
     */
    public final void setMenusVisible(boolean isVisiable) {
        // Switches both bars at once, with no animation, no debounce and no change to
        // lastClickTime.
        if (isVisiable) {
            this.topTitleView.show();
            this.bottomMenuView.show();
        } else {
            this.topTitleView.hide();
            this.bottomMenuView.hide();
        }
    }

    /**
     * 更新底部菜单音量
     *
     * @param updateUsers 更新的用户
     */
    @Override
    public void onUsersUpdated(List<BaseUser> updateUsers) {
        final BaseUser localUser = this.userModel.getLocalUser();
        // Only the local user's entry matters, and only when that user is speaking and the context
        // is an Activity. The update is posted to the UI thread, and the loop stops at the first
        // match.
        for (final BaseUser user : updateUsers) {
            if (this.context instanceof Activity && user.getUserId() == localUser.getUserId()
                    && user.isSpeechDone()) {
                Activity activity = (Activity) this.context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The mic-disabled flag and the sound energy are both read when the
                        // runnable runs on the UI thread, not when it is posted.
                        bottomMenuView.updateAudioState(MeetingBottomMenuView.AudioState.AUDIO_STATE_DONE
                                , audioModel.isDisableLocalMic(), user.getSoundEnergy());
                    }
                });

                break;
            }
        }
    }

    /**
     * 是否需要 允许 音频的处理
     */
    public boolean needsAudioPermission() {
        Activity currentActivity = this.activityRef == null ? null :
                this.activityRef.get();

        // Defaults to true. It becomes false only when the activity is still reachable and the
        // list from requestMeetingPermission contains RECORD_AUDIO; a null list or a cleared
        // reference keeps it true.
        boolean needsAudioPermission = true;

        if (currentActivity != null) {
            List<String> permissions = PermissionUtils.requestMeetingPermission(currentActivity);
            needsAudioPermission = (permissions == null ||
                    !permissions.contains(Manifest.permission.RECORD_AUDIO));
        }

        return needsAudioPermission;
    }

    public void showAudioSettingsPopup(final View anchorView) {
        // Each call builds a new QuitMenuPresenter, prepares its view and sets this controller as
        // its quit listener before making it the shared popup's content.
        QuitMenuPresenter quitMenuPresenter = new QuitMenuPresenter(this.context);
        quitMenuPresenter.view.prepare();
        quitMenuPresenter.listener = this;

        PopupController popupController = this.animationPopup;
        popupController.setContentView2(quitMenuPresenter.view);
        popupController.animationType = PopupController.AnimationType.FADE;
        // The popup fades in over 100 ms, and the menus are then forced visible while it is open.
        popupController.duration = 100L;
        popupController.show();
        this.setMenusVisible(true);
    }

    /**
     * 释放视图与监听
     */
    public void release() {
        // The title and menu views are released unconditionally, so both must be assigned before
        // release runs.
        this.topTitleView.release();
        this.bottomMenuView.release();

        ChatController chatController = ChatController.getInstance();
        // The chat controller's static instance is detached from its model and cleared only when
        // it still holds a chat model; otherwise it is left in place.
        if (ChatController.instance.chatModel != null) {
            ChatController.instance.callback = null;
            ChatController.instance.chatModel.removeListener(chatController);
            ChatController.instance.chatModel = null;
            ChatController.instance = null;
        }

        IShareModel shareModel = (IShareModel) this.meetingModule.getModel("SHARE_MODEL");
        // Listeners are removed only from models that exist, so release tolerates a missing share
        // or meeting model.
        if (shareModel != null) {
            shareModel.removeListener(this.shareListener);
        }

        // unregister meeting listener
        IMeetingModel meetingModel = this.meetingModel;
        if (meetingModel != null) {
            meetingModel.removeMeetingModelListener(this);
        }

        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.stateReceiver);

        ContainerManager.getInstance().unregister(this,
                "MeetingBottomAndTopMenuContainer");
    }

    public final void showPermissionDialog(String permission) {
        // A null or empty permission name shows nothing.
        if (TextUtils.isEmpty(permission)) return;

        GlobalPopupView popupView = new GlobalPopupView(context);

        // Only the camera and microphone permissions get specific title and body texts. Any other
        // name shows the popup with just the settings button text.
        if (permission.equals(Manifest.permission.CAMERA)) {
            popupView.setContentText(R.string.meetingui_open_camera_permission);
            popupView.setTitleText(R.string.meetingui_no_camera_permission);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            popupView.setContentText(R.string.meetingui_open_mic_permission);
            popupView.setTitleText(R.string.meetingui_no_mic_permission);
        }
        popupView.setRightButtonText(R.string.meetingui_setting);
        popupView.setGlobalPopupListener(new GlobalPopupView.PopupListener() {
            @Override
            public void onRightButtonClick() {
                // If the activity has been cleared, the click does nothing and the popup stays
                // open, because the dismiss below is inside this check.
                Activity activity = activityRef.get();
                if (activity != null) {
                    PermissionSettings settings = new PermissionSettings(activity);
                    // 按厂商跳转到对应的权限设置页面
                    switch (Build.MANUFACTURER) {
                        case "HUAWEI":
                            try {
                                Intent intent = new Intent(settings.packageName);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                                        "com.huawei.permissionmanager.ui.MainActivity"));
                                settings.activity.startActivityForResult(intent, 1000);
                            } catch (Exception e) {
                                ToastUtils2.showToastDelayed(settings.activity, "\u8df3\u8f6c\u5931\u8d25");
                                e.printStackTrace();
                                settings.openAppDetails();
                            }
                            break;
                        case "vivo":
                            settings.openAppDetails();
                            break;
                        case "OPPO":
                            settings.openPackage("com.coloros.safecenter");
                            break;
                        case "Coolpad":
                            settings.openPackage("com.yulong.android.security:remote");
                            break;
                        case "Meizu":
                            try {
                                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.putExtra("packageName", settings.packageName);
                                settings.activity.startActivityForResult(intent, 1000);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                settings.openAppDetails();
                            }
                            break;
                        case "Xiaomi": {
                            // Reads a system property through a getprop process. If the read
                            // fails, rom stays null, which leads to the app details page below.
                            String rom = null;
                            BufferedReader reader = null;
                            try {
                                Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                                String line = reader.readLine();
                                reader.close();
                                rom = line;
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            Log.d("PermissionPageManager", "goMiaoMiMainager --- rom : " + rom);
                            Intent intent = new Intent();
                            // The version string chooses between two editor activities, each given
                            // this app's package name. Any other value, including null, opens app
                            // details and breaks out of the switch, after which the popup is still
                            // dismissed.
                            if ("V6".equals(rom) || "V7".equals(rom)) {
                                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                                intent.setClassName("com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                intent.putExtra("extra_pkgname", settings.packageName);
                            } else if ("V8".equals(rom) || "V9".equals(rom)) {
                                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                                intent.setClassName("com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                intent.putExtra("extra_pkgname", settings.packageName);
                            } else {
                                settings.openAppDetails();
                                break;
                            }
                            try {
                                settings.activity.startActivityForResult(intent, 1000);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                settings.openAppDetails();
                            }
                            break;
                        }
                        case "samsung":
                            settings.openAppDetails();
                            break;
                        case "Sony":
                            try {
                                Intent intent = new Intent(settings.packageName);
                                intent.setComponent(new ComponentName("com.sonymobile.cta",
                                        "com.sonymobile.cta.SomcCTAMainActivity"));
                                settings.activity.startActivityForResult(intent, 1000);
                            } catch (Exception e) {
                                ToastUtils2.showToastDelayed(settings.activity, "\u8df3\u8f6c\u5931\u8d25");
                                e.printStackTrace();
                                settings.openAppDetails();
                            }
                            break;
                        case "LG":
                            try {
                                Intent intent = new Intent(settings.packageName);
                                intent.setComponent(new ComponentName("com.android.settings",
                                        "com.android.settings.Settings$AccessLockSummaryActivity"));
                                settings.activity.startActivityForResult(intent, 1000);
                            } catch (Exception e) {
                                ToastUtils2.showToastDelayed(settings.activity, "\u8df3\u8f6c\u5931\u8d25");
                                e.printStackTrace();
                                settings.openAppDetails();
                            }
                            break;
                        default:
                            settings.openAppDetails();
                            break;
                    }
                    // Dismisses the dialog after whichever branch ran, fallbacks included.
                    popupView.dismiss();
                }
            }
        });

        PopupController popupController = this.animationPopup;
        popupController.setContentView2(popupView);
        popupController.animationType = PopupController.AnimationType.FADE;
        // Touches outside do not close this dialog; it closes only through its own controls.
        popupController.dismissOnTouchOutside = false;
        popupController.show();
    }

    /**
     * 根据共享内容刷新白板工具栏
     */
    public final void refreshWhiteBoardControls() {
        // The toolbar is shown only when a share is selected and mediaState is true. For example,
        // a selected share with mediaState false still hides it.
        if (currentShare == null || !mediaState) {
            bottomMenuView.whiteBoardToolsLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomMenuView.whiteBoardToolsLayout.setVisibility(View.VISIBLE);
            // Mark, rotate and save are enabled only for a WhiteBoard share; other share types
            // show the toolbar with those three disabled.
            if (currentShare instanceof WhiteBoard) {
                bottomMenuView.setMarkViewEnabled(true);
                bottomMenuView.setRotatingViewEnabled(true);
                bottomMenuView.setSaveViewEnabled(true);
            } else {
                bottomMenuView.setMarkViewEnabled(false);
                bottomMenuView.setRotatingViewEnabled(false);
                bottomMenuView.setSaveViewEnabled(false);
            }
        }
    }

    @Override
    public void onCloudRecordStateChanged(boolean recordState, long attendeeId) {
        Log.i("c", "onCloudRecordStateChanged:" + recordState + ",userId:" + attendeeId);
        // Stores the recording attendee and state, shows or hides the banner to match, and toasts
        // the start or stop string.
        recordingUserId = attendeeId;
        cloudRecording = recordState;
        int stringRes = recordState ? R.string.meetingui_toast_cloud_rc_start : R.string.meetingui_toast_cloud_rc_stop;
        recordingView.setVisibility(recordState);
        ToastUtils2.showToast(context, stringRes);
    }

    @Override
    public void onMainSpeakerChanged(BaseUser baseUser) {
        // The panel may be absent, in which case the change is ignored.
        if (mainSpeakerPanel != null) {
            mainSpeakerPanel.refreshServerRecordVisibility();
        }
    }

    @Override
    public void onReceiveSystemMsg(int code, String content) {
        // Only code 1 shows the message, as a delayed toast; other codes are dropped.
        if (code == 1) {
            ToastUtils2.showToastDelayed(context, content);
        }
    }

}

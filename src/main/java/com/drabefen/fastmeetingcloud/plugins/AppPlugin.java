/*
 * Acts as the app-side implementation of the meeting module's API, connecting meeting screens to
 * app services. It covers contacts and online state from the shared address book, instant-meeting
 * invites, the robot pen device dialog and pen input, the about and feedback dialogs, and log
 * upload. onMeetingStart registers this object for address book online changes and installs the
 * invite callback, and onMeetingEnd reports the user state, releases the address book and clears
 * the online listeners. Dialogs are built lazily and reused across calls. Log upload runs on a
 * pool thread and reports back through mainHandler, whose messages handleMsg turns into progress
 * and result dialogs.
 */
package com.drabefen.fastmeetingcloud.plugins;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.WebMeetingInfo;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.dialog.AboutDialog;
import com.drabefen.fastmeetingcloud.dialog.FeedbackDialog;
import com.drabefen.fastmeetingcloud.dialog.NoNetDialog;
import com.drabefen.fastmeetingcloud.dialog.RobotPenDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.Feedback;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.robotPen.RobotPenNotify;
import com.drabefen.manager.robotPen.RobotPenScanner;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.Inviter;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.LibWebView;

import app.model.Contact2;
import app.meeting.MeetingApi;
import app.meeting.MeetingInfoListener;
import app.meeting.OnlineStateListener;
import app.meeting.OrganizationCallback;
import f.j.b.settings.InviteListener;
import f.j.b.whiteboard.WhiteBoardPresenter;

import app.addressbook.AddressBookCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppPlugin implements MeetingApi, MeetingInfoListener, AddressBook.OnlineUserStateChangeListener {
    /**
     * Taken from AddressBook.getInstance(), so contact lists, the collected list, organization
     * loading and online updates all go through that one shared instance.
     */
    public final AddressBook addressBook = AddressBook.getInstance();
    public Context applicationcontext;
    /**
     * Created eagerly and never null. addInviteStateChangedListener keeps it free of duplicates,
     * and receiveInviteCallback fans each invite event out to it in registration order.
     */
    public ArrayList<InviteListener> inviteStateChangedListeners = new ArrayList<>();
    /**
     * Stays null until the first add, which is why remove and onUserOnlineStateChanged check for
     * null. onMeetingEnd empties it, so callers must add their listener again after the next
     * meeting starts.
     */
    public ArrayList<OnlineStateListener> onlineUserStateChangeListeners;

    // 我的设备 start
    public RobotPenNotify robotPenNotify;
    public RobotPenDialog robotPenDialog;
    /**
     * Replaced on every onRobotPenCallback. closeRobotPen unregisters whichever instance this
     * field holds at that moment.
     */
    public PenPositionChangedCallback penPositionChangedCallback;
    ////我的设备 end

    public AboutDialog aboutDialog;

    // 意见反馈 start
    public Feedback feedBack;
    /**
     * Bound to the main looper, so upload messages posted from the pool thread are handled on the
     * UI thread.
     */
    public Handler mainHandler;
    public FeedbackDialog feedbackDialog;
    public ProgressDialog progressDialog;
    public Dialog uploadSuccessDialog;
    public Dialog uploadFailedDialog;
    /**
     * The context that mainHandler and the upload dialogs were last built with. startToUploadLog
     * checks whether its activity is still active to decide whether to rebuild them.
     */
    private Context uploadContext;
    //// 意见反馈 end

    public AppPlugin() {
        // The application context outlives any activity. It is used for orientation checks when
        // dialogs are first built and for the upload-start string in handleMsg.
        applicationcontext = ApplicationInstance.getInstance().getApplicationContext();
    }

    /**
     * Shared by every button on both upload result dialogs. btn_tryout starts a new upload with
     * the button's own context, and any other id (ok, cancel) dismisses whichever result dialogs
     * exist.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_tryout) {
                startToUploadLog(v.getContext());
            } else {
                if (uploadSuccessDialog != null) {
                    uploadSuccessDialog.dismiss();
                }

                if (uploadFailedDialog != null) {
                    uploadFailedDialog.dismiss();
                }
            }
        }
    };

    @Override
    public boolean isAllowOnlineInvite() {
        // Online invites depend only on whether an account is logged in.
        return GlobalData.isAccountLogin();
    }

    @Override
    public void addOnlineUserStateChangeListener(OnlineStateListener listener) {
        if (listener == null) {
            return;
        }

        if (onlineUserStateChangeListeners == null) {
            onlineUserStateChangeListeners = new ArrayList<>();
        }

        // No duplicate check here, unlike the invite listeners. A listener added twice is notified
        // twice per change and needs two removals.
        onlineUserStateChangeListeners.add(listener);
    }

    @Override
    public void removeOnlineUserStateChangeListener(OnlineStateListener listener) {
        if (listener == null || onlineUserStateChangeListeners == null) {
            return;
        }
        onlineUserStateChangeListeners.remove(listener);
    }

    @Override
    public List<Contact2> getAllContacts() {
        return addressBook.getContactList();
    }

    @Override
    public List<Contact2> getCollectedList() {
        return addressBook.getCollectedList();
    }

    @Override
    public void openMyDevicesPages(Context context) {
        // Built once, with the first context passed in and the orientation read at that time.
        // Later calls reuse the same dialog even if given another context.
        if(robotPenDialog == null){
            robotPenDialog = new RobotPenDialog(context, ScreenUtils.isPortrait(applicationcontext));
        }
        showRobotPenDialog();
    }

    @Override
    public void updateMyDevicesPageState() {
        if (robotPenDialog != null) {
            RobotPenScanner robotPenScanner = robotPenDialog.getRobotPenScanner();
            if (robotPenScanner != null) {
                // With Bluetooth off the dialog is dismissed, otherwise scanning restarts and the
                // layout refreshes. Nothing happens if the dialog or its scanner does not exist
                // yet.
                if (!robotPenScanner.isBluetoothEnable()) {
                    robotPenDialog.dismiss();
                } else {
                    robotPenDialog.startScanAndUpdateLayout();
                }
            }
        }
    }

    @Override
    public void initAndBindRobotPenService(Activity activity) {
        // Each call creates a fresh notifier. unBindRobotPenService releases it and clears the
        // field, so a second unbind does nothing.
        robotPenNotify = new RobotPenNotify(activity);
    }

    @Override
    public void unBindRobotPenService() {
        if (robotPenNotify != null) {
            robotPenNotify.releaseObj();
            robotPenNotify = null;
        }
    }

    @Override
    public void onRobotPenCallback(WhiteBoardPresenter callback) {
        if (callback == null) {
            return;
        }
        // Each call builds a new callback that holds the presenter and a weak reference to the
        // presenter's whiteboard view, then registers it with the pen model.
        penPositionChangedCallback = new PenPositionChangedCallback();
        penPositionChangedCallback.setMeetingRobotPenWbPointCallback(callback);
        RobotPenModel.getInstance().addPenPositionChangedListener(penPositionChangedCallback);
    }

    @Override
    public void closeRobotPen() {
        RobotPenModel.getInstance().removePenPositionChangedListener(penPositionChangedCallback);
    }

    public Disposable inviteCall;

    @Override
    public int inviteUsers(String inviteCode, List<Contact2> users) {
        // While the previous invite subscription reports itself not disposed, the call returns 1
        // and nothing is sent. Otherwise a new request is scheduled and 0 is returned at once,
        // before the invite is actually sent.
        if(inviteCall != null && !inviteCall.isDisposed()) {
            return 1;
        }
        final InviteData inviteData = new InviteData();
        inviteData.setInviteType(2);
        inviteData.setInviteCode(Long.parseLong(inviteCode));

        final CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
        inviteData.setRoomCompanyId(currentUserInfo.getCompanyId());

        final Inviter inviter = new Inviter();
        inviter.setUserId(Long.parseLong(currentUserInfo.getUserId()));
        inviter.setUserName(currentUserInfo.getDisplayName());
        inviter.setTerminal(String.valueOf(2));
        inviteData.setInviter(inviter);

        // The ids are copied into an array on the caller's thread, so later changes to the users
        // list do not affect what is sent. An empty list gives an empty array.
        final long[] userIds = new long[users.size()];
        for (int i = 0; i < users.size(); i++) {
            userIds[i] = users.get(i).userId;
        }
        Flowable<InviteData> source = Flowable.just(inviteData);
        // the invitation itself is sent on the background scheduler
        Function<InviteData, Integer> mapper = data -> InstantMeetingModel.getInstance().inviteUsers(userIds, data);
        // The model call runs on the scheduler given to subscribeOn and its result is observed
        // through observeOn.
        // Any error is reduced to its message and dropped, so the caller never learns of a failed
        // invite.
        inviteCall = source.map(mapper)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(inviteId -> {
                    String msg = "result inviteId = " + String.valueOf(inviteId);
                }, Throwable::getMessage);
       return 0;
    }

    @Override
    public void loadOrganizationTree(long parentClassId, OrganizationCallback callback) {
        addressBook.loadOrganizationTree(parentClassId, new AddressBookCallback(callback));
    }

    @Override
    public boolean isCollected(Contact2 user) {
        return addressBook.isCollected(user);
    }

    @Override
    public View onGetMeetingInfoWebView(Context activityContext, long roomId) {
        // The bridge class and all parameters are set on the shared JavaScriptBridge before the
        // web view is constructed. This gives the page the access token, home page domain,
        // authorization string and room id.
        JavaScriptBridge.getInstance().registerJavaScriptBridge(WebMeetingInfo.class);
        JavaScriptBridge.getInstance().putJsBridgeParam("token", GlobalData.getAccessToken());
        JavaScriptBridge.getInstance().putJsBridgeParam("interfaceDomain", ServerConfig.getHomePageAddr());

        String authorization = NetworkXML.getAuthorization(activityContext);
        JavaScriptBridge.getInstance().putJsBridgeParam("oauthVerify", authorization);
        JavaScriptBridge.getInstance().putJsBridgeParam("room", roomId);
        final String address = ServerConfig.getAddress("MEETING_H5_USER_INFO_PAGE");
        // The page URL is the configured MEETING_H5_USER_INFO_PAGE address passed through
        // GlobalData.addCheckoutAddress.
        String url = GlobalData.addCheckoutAddress(address);
        return new LibWebView(activityContext, url);
    }

    public boolean onIsShowMeetingInfoWebView() {
        final String address = ServerConfig.getAddress("MEETING_H5_USER_INFO_PAGE");
        // Returns true only when that same address is configured and non-empty. For example, null
        // or "" hides the meeting info view.
        return address != null && !address.isEmpty();
    }

    @Override
    public void onMeetingStart() {
        // Clears the busy flag and reports state 2 (onMeetingEnd reports 1). The address book is
        // initialised before this object is registered as its online-state listener.
        InstantMeetingModel.getInstance().setBusy(false);
        InstantMeetingModel.getInstance().reportUserState(2);
        addressBook.init();
        addressBook.setOnlineUserStateChangeListener(this);
        InstantMeetingModel.getInstance().setOnReciverInviteCallBack(this.receiveInviteCallback);
    }

    @Override
    public void onMeetingEnd() {
        InstantMeetingModel.getInstance().reportUserState(1);
        // Invite listeners are left in place here. Only the online-state listeners are cleared.
        addressBook.release();
        if (onlineUserStateChangeListeners != null) {
            onlineUserStateChangeListeners.clear();
        }
    }

    @Override
    public void updateOnlineState(List<Contact2> users) {
        // Null or empty lists are ignored. Otherwise each contact is handed to the address book
        // one by one.
        if(users == null || users.isEmpty()){
            return;
        }
        for (Contact2 user : users) {
            addressBook.updateInfo(user);
        }

    }

    public void updatePaasOnlineState(int terminal) {
        // The terminal value is passed through unchanged as the reported user state.
        InstantMeetingModel.getInstance().reportUserState(terminal);
    }

    @Override
    public void onUserOnlineStateChanged(Contact2 user) {

        if (onlineUserStateChangeListeners == null) {
            return;
        }

        // The list is iterated directly. A listener must not add or remove online listeners from
        // inside this callback, or the ArrayList iterator throws ConcurrentModificationException.
        for (OnlineStateListener listener : onlineUserStateChangeListeners) {
            listener.onUserOnlineStateChanged(user);
        }

    }

    @Override
    public void openAboutPages(Context context) {
        if (aboutDialog == null) {
            boolean isPortrait = ScreenUtils.isPortrait(applicationcontext);
            aboutDialog = new AboutDialog(context, isPortrait);
        }

        // Shown only if not already showing, so repeated taps do not stack the dialog.
        showAboutDialog();
    }

    @Override
    public void openFeedbackPages(Context context) {
        if (feedbackDialog == null) {
            boolean isPortrait = ScreenUtils.isPortrait(applicationcontext);
            feedbackDialog = new FeedbackDialog(context, isPortrait);
        }
        showFeedbackDialog();
    }

    @Override
    public void uploadingLog(Context context) {
        WeakReference<Context> activityContext = new WeakReference<>(context);
        // get() returns the same context here because the parameter still holds it. A null context
        // makes startToUploadLog return without doing anything.
        startToUploadLog(activityContext.get());
    }

    /**
     * Installed into InstantMeetingModel by onMeetingStart. Both events are forwarded to every
     * registered invite listener in registration order, and the same
     * no-modification-during-iteration rule applies as for online listeners.
     */
    public InstantMeetingModel.OnReciverInviteCallBack receiveInviteCallback
            = new InstantMeetingModel.OnReciverInviteCallBack() {
        @Override
        public void onInviteIncome(long inviteId, long userId, InviteData data) {
            for(Iterator iterator = inviteStateChangedListeners.iterator(); iterator.hasNext();) {
                InviteListener listener = (InviteListener)iterator.next();
                listener.onInviteIncome(inviteId, userId, data);
            }
        }

        @Override
        public void onInviteCanceled(long inviteId, long userId, int reason) {
            for(Iterator iterator = inviteStateChangedListeners.iterator(); iterator.hasNext();) {
                InviteListener listener = (InviteListener)iterator.next();
                listener.onInviteCanceled(inviteId, userId, reason);
            }
        }
    };

    @Override
    public void acceptInvite(long roomId, long inviteId, InviteData data) {
        // The model is told the invite was accepted before the top activity starts
        // LoadingActivity. The "roomId" extra it receives is the invite code from data, not the
        // roomId argument.
        InstantMeetingModel.getInstance().acceptInvite(roomId, inviteId, true);
        enterRoom(ActivityManager.getInstance().getTopActivity(), data.getInviteCode(), false);
    }

    @Override
    public void rejectInvite(long roomId, long inviteId, InviteData data) {
        // Rejecting uses the same model call with false and does not navigate anywhere.
        InstantMeetingModel.getInstance().acceptInvite(roomId, inviteId, false);
    }

    @Override
    public void addInviteStateChangedListener(InviteListener callback) {
        if(callback == null) {
            return;
        }

        // Duplicates are skipped, so each listener gets an invite event at most once.
        if(!inviteStateChangedListeners.contains(callback)) {
            inviteStateChangedListeners.add(callback);
        }
    }

    @Override
    public void removeInviteStateChangedListener(InviteListener callback) {
        if(callback == null) {
            return;
        }

        inviteStateChangedListeners.remove(callback);
    }

    private void enterRoom(Activity activity, long roomId, boolean anonymous) {
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("anony", anonymous);
        // The nickname comes from the instant-meeting local user when one exists. Otherwise it
        // falls back to the logged-in account's display name.
        if (null != InstantMeetingOperation.getInstance().getLocalUser()) {
            intent.putExtra("nickname",
                    InstantMeetingOperation.getInstance().getLocalUser().nickName);
        } else {
            intent.putExtra("nickname",
                    GlobalData.getCurrentUserInfo().getDisplayName());
        }

        intent.setAction("INTENT_ACTION_JOIN_MEETING");
        // Started for a result with request code 1. overridePendingTransition is called right
        // after so the custom enter and exit animations apply to this launch.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    private boolean isRobotPenDialogShowing() {
        return robotPenDialog != null && robotPenDialog.isShowing();
    }

    private void showRobotPenDialog() {
        // Precondition: robotPenDialog is non-null. openMyDevicesPages creates it before calling
        // this.
        if (!isRobotPenDialogShowing()) {
            robotPenDialog.show();
        }
    }

    private boolean isAboutDialogShowing() {
        return aboutDialog != null && aboutDialog.isShowing();
    }

    private void showAboutDialog() {
        if (!isAboutDialogShowing()) {
            // The toolbar height is recalculated before each show, not only when the dialog is
            // built.
            aboutDialog.setToolBarHeight();
            aboutDialog.show();
        }
    }

    private boolean isFeedbackDialogShowing() {
        return feedbackDialog != null && feedbackDialog.isShowing();
    }

    private void showFeedbackDialog() {
        if (!isFeedbackDialogShowing()) {
            feedbackDialog.show();
        }
    }

    private void startToUploadLog(Context activityContent) {
        if (activityContent == null) {
            return;
        }
        //// 判断网络，没有网络不准发送
        boolean isNetworkAvailable = NetUtils.isNetworkAvailable();
        // Without a network only the no-network dialog appears, and cancelling it shows the
        // failure toast. No handler, dialog or upload state is touched.
        if (!isNetworkAvailable) {
            NoNetDialog noNetDialog = new NoNetDialog(activityContent, R.style.hst_inputRoomPasswordDialog);
            noNetDialog.setNoNetDialogListener(new NoNetDialog.NoNetDialogListener() {
                @Override
                public void onCancelListener() {
                    ToastUtils.shortToast(activityContent.getString(R.string.upload_log_failed));
                }
            });
            noNetDialog.show();

            return;
        }

        // The handler, feedback object and progress dialog are created once. The handler and the
        // dialogs keep the context they were built with, and are rebuilt once that activity is gone.
        boolean ownerGone = uploadContext == null
                || !UiHelper.isActivityActive(UiHelper.scanForActivity(uploadContext));
        if (ownerGone) {
            // Both result dialogs are dropped so they are rebuilt against the new context on the
            // next result.
            uploadContext = activityContent;
            uploadSuccessDialog = null;
            uploadFailedDialog = null;
        }
        if (mainHandler == null || ownerGone) {
            mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The callback captured the context of the call that created this handler.
                    // Once that activity is inactive, messages are dropped instead of touching its
                    // dialogs.
                    Activity foregroundActivity = UiHelper.scanForActivity(activityContent);
                    if (!UiHelper.isActivityActive(foregroundActivity)) {
                        return false;
                    }
                    return AppPlugin.this.handleMsg(activityContent, msg);
                }
            });
        }

        if (feedBack == null) {
            // Unlike the handler and dialogs, the feedback object is built only when null. It
            // keeps the first context it was given even when the owner changes.
            feedBack = new Feedback(activityContent);
        }

        if (progressDialog == null || ownerGone) {
            progressDialog = new ProgressDialog(activityContent);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activityContent.getString(R.string.hst_sending));
        }

        // The progress bar is shown and reset to 0 before the background task starts, so a retry
        // begins from an empty bar.
        progressDialog.show();
        progressDialog.setProgress(0);
        // Runs on the pool thread in this order: reset the temp directory, write the feedback XML,
        // zip the logs, then upload with mainHandler for progress. A null directory or any
        // Throwable posts HANLDER_MSG_FAIL so the UI always gets a result.
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                File tempDir = feedBack.resetTempDir();
                if (tempDir == null) {
                    mainHandler.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
                    return;
                }

                feedBack.createFeedbackXML(tempDir, "", "", "User Upload", null);
                feedBack.zipLogFile(tempDir);
                // 上传
                feedBack.upload2PrivateFtp(mainHandler);
            } catch (Throwable e) {
                String msg = e.getMessage();
                mainHandler.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
            }
        });
    }

    /**
     * Maps upload message codes to UI: FAIL and COMPLETED dismiss the progress bar and show the
     * matching result dialog, TRANSFERRED sets the bar to msg.arg1 only while it is showing, and
     * START resets the bar and its text. Other codes are ignored, and the method always returns
     * false.
     */
    private boolean handleMsg(Context activityContent, Message msg) {
        if (msg.what == Feedback.HANLDER_MSG_FAIL) {
            //上传接口出错
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            showUploadResultDialog(activityContent, false);

        } else if (msg.what == Feedback.HANLDER_MSG_TRANSFERRED) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(msg.arg1);
            }
        } else if (msg.what == Feedback.HANLDER_MSG_COMPLETED) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            showUploadResultDialog(activityContent, true);
        } else if (msg.what == Feedback.HANLDER_MSG_START) {
            if (progressDialog != null) {
                progressDialog.setMessage(applicationcontext.getString(R.string.hst_startUpload));
                progressDialog.setProgress(0);
            }
        }
        return false;
    }

    /**
     * Each result dialog is built on first use with the given context and reused after that until
     * startToUploadLog clears it for a new owner. The success dialog has an ok button, and the
     * failure dialog has retry and cancel, all routed to listener.
     */
    private void showUploadResultDialog(Context activityContent, boolean isSuccess) {
        if (isSuccess) {
            if (uploadSuccessDialog == null) {
                uploadSuccessDialog = new Dialog(activityContent, R.style.hst_inputRoomPasswordDialog);
                uploadSuccessDialog.setContentView(R.layout.dialog_feedback_success);
                TextView tvMsg = (TextView) uploadSuccessDialog.findViewById(R.id.tv_content);
                tvMsg.setText(R.string.upload_log_completed);
                uploadSuccessDialog.findViewById(R.id.btn_ok).setOnClickListener(listener);
            }

            uploadSuccessDialog.show();
        } else {
            if (uploadFailedDialog == null) {
                uploadFailedDialog = new Dialog(activityContent, R.style.hst_inputRoomPasswordDialog);
                uploadFailedDialog.setContentView(R.layout.dialog_feedback_fail);
                TextView tvMsg = (TextView) uploadFailedDialog.findViewById(R.id.tv_content);
                tvMsg.setText(R.string.upload_log_failed);
                uploadFailedDialog.findViewById(R.id.btn_tryout).setOnClickListener(listener);
                uploadFailedDialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
            }

            uploadFailedDialog.show();
        }
    }
}

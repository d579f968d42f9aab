/*
 * Non-cancelable sign-in prompt for a quick roll call, driven by MeetingModel through
 * RollCallListener. A start notice stores the requester's user ID and guid. preShow then starts a
 * once-per-second countdown on the button and decides whether to show the prompt now. If the app
 * was on the desktop, it brings the meeting activity back and waits for reStartToShow; if the
 * screen is locked, it posts a notification that is removed when the user unlocks. Pressing the
 * button acknowledges the roll call, while a stop notice or the end of the countdown closes the
 * prompt.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.Button;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.ServiceNotificationUtils;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;

import java.lang.ref.WeakReference;

public class RollCallDialog extends BaseDialog {

    public static final int HANDLER_MSG_COUNT_DOWN = 1;

    public Button rollCallButton;
    /**
     * Seconds left; decremented by UIHandler, which dismisses the dialog at zero.
     */
    public long timeCountdown;
    public long srcUserID;
    public String guid;

    /**
     * Runs the countdown and holds this dialog only through a weak reference.
     */
    public UIHandler handler = new UIHandler(this);
    /**
     * True while the prompt waits for the meeting activity to come back; reStartToShow shows the
     * dialog only in that case, and dismissAndRemoveMsg and the countdown's end clear it.
     */
    public boolean waitActivityRestartToShow = false;
    public ScreenBroadcastReceiver screenBroadcastReceiver;

    public RollCallDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_roll_call);

        initViews();
        initValues();
        initListener();
    }

    private boolean preShow(long timeCountdown) {
        // If the host activity is inactive, this returns false without starting the countdown, so
        // nothing is shown.
        if (!UiHelper.isActivityActive((Activity) context)) {
            return false;
        }

        waitActivityRestartToShow = ScreenDeskUtil.isBackDesk;
        if (waitActivityRestartToShow) {
            ScreenDeskUtil.returnApp(context, "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
        }

        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isInPassword = mKeyguardManager != null && mKeyguardManager.inKeyguardRestrictedInputMode();

        if (isInPassword) {
            startNotificationAndRegisterReceiver();
        }

        this.timeCountdown = timeCountdown;
        // The countdown starts even while the prompt waits for the activity, so time spent
        // returning counts against it.
        handler.sendEmptyMessage(HANDLER_MSG_COUNT_DOWN);
        // 打点补充签到dialog的PV
        UmsAgent.onEvent("Sign_in_PV");
        // Returns true only when the prompt can be shown immediately.
        return !waitActivityRestartToShow;
    }

    private void startNotificationAndRegisterReceiver() {
        ServiceNotificationUtils.startNotification(context, R.mipmap.icon_launcher, R.mipmap.launcher_notification,
                AppUtils.getAppName() + context.getString(R.string.hst_taking_roll_call),
                context.getString(R.string.hst_go_back_meeting_sing_in));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        context.registerReceiver(screenBroadcastReceiver, intentFilter);
    }

    private void stopNotificationAndUnRegisterReceiver() {
        // The receiver check makes this run once: the notification is stopped and the receiver
        // unregistered even if both the unlock broadcast and a dismissal call it.
        if (screenBroadcastReceiver != null) {
            ServiceNotificationUtils.stopNotification(context);
            context.unregisterReceiver(screenBroadcastReceiver);
            screenBroadcastReceiver = null;
        }
    }

    public void dismissAndRemoveMsg() {
        waitActivityRestartToShow = false;
        stopNotificationAndUnRegisterReceiver();
        // Removing the pending countdown message keeps it from ticking or dismissing after the
        // prompt is closed.
        handler.removeMessages(HANDLER_MSG_COUNT_DOWN);
        super.dismiss();
    }

    @Override
    public void initListener() {
        rollCallButton.setOnClickListener(v -> {
            long userID = UserModel.getInstance().getLocalUser().getUserID();
            // Acknowledges with the local user's ID plus the requester's ID and guid saved by
            // startQuickRollCall.
            MeetingModel.getInstance().ackQuickRollCall(userID, srcUserID, guid);

            // 打点补充签到成功SDK的ACK
            UmsAgent.onEvent("Sign_in_Button_click");
            dismissAndRemoveMsg();
            ToastUtils.shortToast(context.getString(R.string.hst_sign_roll_call_success));
        });
    }

    @Override
    public void initValues() {
        // Not cancelable, so a back press or an outside tap does not close it; the button, a stop
        // notice or the countdown closes it.
        setCancelable(false);
        MeetingModel.getInstance().setQuickRollCallListener(new RollCallListener());
    }

    @Override
    public void initViews() {
        rollCallButton = findViewById(R.id.roll_call_button);
    }

    /**
     * 重新启动主界面以后，调用此方法显示签到dialog
     */
    public void reStartToShow() {
        if (waitActivityRestartToShow) {
            waitActivityRestartToShow = false;
            super.show();
        }
    }

    public static class UIHandler extends Handler {

        public WeakReference<RollCallDialog> weakReference;

        public UIHandler(RollCallDialog rollCallDialog) {
            weakReference = new WeakReference<>(rollCallDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RollCallDialog dialog = weakReference.get();
            if (dialog == null) {
                return;
            }

            switch (msg.what) {
                case HANDLER_MSG_COUNT_DOWN:
                    handlerMsgCountDown(dialog);
                    break;
                default:
            }
        }

        private void handlerMsgCountDown(RollCallDialog dialog) {
            // Example: a countdown of 3 shows 2, 1 and 0 at one-second steps, and the fourth
            // message, about 3 s after the start, dismisses the dialog.
            if (dialog.timeCountdown > 0) {
                dialog.timeCountdown--;
                dialog.rollCallButton.setText(String.format(dialog.context.getString(R.string.hst_sign_in), dialog.timeCountdown));
                sendEmptyMessageDelayed(HANDLER_MSG_COUNT_DOWN, DateUtils.SECOND_IN_MILLIS);
            } else {
                dialog.waitActivityRestartToShow = false;
                dialog.dismiss();
            }
        }
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        private ScreenBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlocking the device removes the locked-screen notification and unregisters this
            // receiver.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                stopNotificationAndUnRegisterReceiver();
            }
        }
    }

    public class RollCallListener implements MeetingModel.IQuickRollCallListener {

        private RollCallListener() {}

        @Override
        public void startQuickRollCall(long srcUserId, String guid, long countdown) {
            srcUserID = srcUserId;
            RollCallDialog.this.guid = guid;
            // When preShow returns false because the activity is being brought back, reStartToShow
            // shows the prompt later.
            if (preShow(countdown)) {
                RollCallDialog.super.show();
            }
        }

        @Override
        public void stopQuickRollCall(long userId, String guid) {
            dismissAndRemoveMsg();
        }
    }
}

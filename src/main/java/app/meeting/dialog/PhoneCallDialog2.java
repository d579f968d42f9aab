/*
 * Shows a ringing dialog while a phone invitation goes out to one or more callees, and closes it
 * when the call is resolved. setCallUsers must be called first. startInvite then lists the callee
 * names, registers this dialog with the phone conference model obtained from MeetingModule, sends
 * the invite and shows the dialog. onStart arms a 60-second timeout and a repeating vibration;
 * onStop cancels both and unregisters the listener. Model callbacks dismiss the dialog on an
 * accept, once every callee has hung up, or when the invitation ends; the cancel button and the
 * timeout hang up callId and dismiss.
 */
package app.meeting.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrodor.meeting.MeetingModule;
import android.text.TextUtils;

import com.ixrodor.meeting.interfaces.IPhoneConfModel;
import com.ixrodor.meeting.listeners.PhoneConfModelListener;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import app.contacts.popup.ToastUtils2;
import app.util2.TextUtils2;
import common.view.ViewUtils;

public class PhoneCallDialog2 extends BaseDialog3 implements PhoneConfModelListener, View.OnClickListener {

    private static final String TAG = "PhoneCallDialog";

    public TextView callNameText;
    public TextView cancelButton;

    /**
     * May be null when the service is unavailable, so every use checks it first.
     */
    public final Vibrator vibrator;
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Bound to the main looper, so timeoutTask runs on the UI thread, where dismiss and toasts are
     * allowed.
     */
    public final Handler mainHandler;

    public IPhoneConfModel confModel;
    /**
     * Counts callees that reported CALL_HANGUP. It is reset when the dialog closes on all-declined
     * or on a join.
     */
    public int answeredCount;
    /**
     * Holds the id returned by invite; the cancel button and the timeout pass it to hangUp.
     */
    public String callId;

    /**
     * Must be set before CALL_HANGUP arrives. Its length is the number of declines that ends the
     * call.
     */
    public CallUserInfo[] callUsers;

    public boolean canceled;

    public PhoneCallDialog2(@NonNull Context context) {
        super(context);

        setContentView(R.layout.meetingui_dialog_call_phone);

        callNameText = findViewById(R.id.tv_call_name);
        TextView tipText = findViewById(R.id.tv_tip);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        confModel = (IPhoneConfModel) MeetingModule.getInstance().getModel("PHONE_CONF_MODEL");

        mainHandler = new Handler(Looper.getMainLooper());
        vibrator = (Vibrator) getContext().getSystemService(Context
                .VIBRATOR_SERVICE);
    }

    /**
     * Runs 60 s after onStart unless onStop removed it first; dismiss leads to onStop, which stops
     * the vibration and unregisters the listener.
     */
    public final Runnable timeoutTask = () -> {
        ViewUtils.logInfo(TAG, "run timeOutTask");
        ToastUtils2.showToast(getContext(), R.string.meetingui_user_no_accept_phone);
        confModel.hangUp(callId);
        dismiss();
    };

    public void setCallUsers(CallUserInfo[] callUsers) {
        this.callUsers = callUsers;
    }

    /**
     * 发起电话邀请，发出后显示呼叫弹窗
     */
    public void startInvite() {
        // With no callees, nothing is sent and the dialog is not shown.
        if (callUsers == null || callUsers.length == 0) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (CallUserInfo user : callUsers) {
            if (names.length() > 0) {
                names.append(", ");
            }
            // Falls back to the phone number when the nickname is empty; for example, nickname "A"
            // plus an entry with no nickname and number "123" gives "A, 123".
            names.append(TextUtils.isEmpty(user.userNickname) ? user.userPhoneNumber : user.userNickname);
        }
        callNameText.setText(names);
        // Cleared before registering, so hang-ups counted for an earlier invite on the same dialog
        // do not count again.
        answeredCount = 0;
        // Registered before invite, so state messages that arrive during the invite are not
        // missed.
        confModel.addListener(this);
        callId = confModel.invite(callUsers, IPhoneConfModel.TYPE_PHONE);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            confModel.hangUp(callId);
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing the callback first leaves only one pending timeout if onStart runs more than
        // once.
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.postDelayed(timeoutTask, 60000);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
            // The pattern waits 800 ms, vibrates 200 ms and repeats; repeat index 0 loops it until
            // cancel, and the earlier cancel stops any pattern still running.
            vibrator.vibrate(new long[]{800, 200, 800, 200, 800, 200}, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        buffer.delete(0, buffer.length());
        // Stops call-state callbacks after the dialog is hidden; startInvite registers them.
        confModel.removeListener(this);

        mainHandler.removeCallbacks(timeoutTask);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    @Override
    public void onInvitationStateStart() {
    }

    @Override
    public void onInvitationStateEnd() {
        // Dismissing triggers onStop, which removes the timeout, the vibration and the listener.
        dismiss();
    }

    @Override
    public void onCallUserStateMsg(CallUserInfo status) {
        ViewUtils.logInfo(TAG, TextUtils2.toBuilder("userNickname = ")
                .append(status.userNickname)
                .append("callStatus = ")
                .append(status.callStatus)
                .toString());

        switch (status.callStatus) {
            // user did not accept the call
            case IPhoneConfModel.CALL_HANGUP:
                // Each hang-up message counts once; with three callees, the third CALL_HANGUP
                // makes the count equal callUsers.length, which closes the dialog.
                answeredCount++;

                // 等于所有的通话终端数量，认为无人接听
                if (answeredCount == callUsers.length) {
                    answeredCount = 0;
                    dismiss();
                    ToastUtils2.showToast(getContext(), R.string.meetingui_user_no_accept_phone);
                }

                break;
            // user joined the meeting
            case IPhoneConfModel.CALL_ACCEPT:
                // A single acceptance closes the dialog, even if other callees are still ringing.
                answeredCount = 0;
                dismiss();
                ToastUtils2.showToast(getContext(), R.string.meetingui_user_join_meeting);
                break;
            // These two cases only show a toast, and the dialog stays open.
            case IPhoneConfModel.CALL_NUMBER_OF_DIALING_PATHS:
                ToastUtils2.showToast(getContext(), R.string.meetingui_lost_netport_num);
                break;
            case IPhoneConfModel.INSUFFICIENT_NUMBER_OF_DIALING_PATHS:
                ToastUtils2.showToast(getContext(), R.string.meetingui_lost_call_num);
                break;
            default:
                break;
        }
    }

}

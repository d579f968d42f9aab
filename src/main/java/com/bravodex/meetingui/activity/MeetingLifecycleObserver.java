package com.bravodex.meetingui.activity;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.SessionState;
import com.ixrodor.meeting.listeners.IConnectStateListener;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.interfaces.AudioDevice;

import java.util.Timer;

import app.meeting.dialog.OneButtonTipsDialog;
import f.j.b.settings.AudioDeviceCallback;
import meeting.ui.controller.DismissDialogTask;

/**
 * 随会中界面的生命周期：注册音频设备回调（啸叫检测），并在会话断开、重连时显示提示，
 * 重连成功的提示几秒后自动关闭
 */
public class MeetingLifecycleObserver implements LifecycleObserver, AudioDeviceCallback.AudioSettingsHost, IConnectStateListener {

    public final FragmentActivity activity;
    public final Context context;
    /**
     * 正在显示的提示
     */
    public DialogFragment dialog;
    public DismissDialogTask dismissTask;
    public Timer timer;
    public int audioCallbackId;

    public MeetingLifecycleObserver(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        audioCallbackId = AudioDevice.getInstance().setAudioDeviceCallback(new AudioDeviceCallback(this));
        MeetingModule.getInstance().connectStateListener = this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        AudioDevice.getInstance().releaseAudioDeviceCallback(audioCallbackId);
        if (MeetingModule.getInstance().connectStateListener == this) {
            MeetingModule.getInstance().connectStateListener = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        dismissTask = null;
        activity.getLifecycle().removeObserver(this);
    }

    @Override
    public void onSessionStateChanged(final SessionState state, long sessionId) {
        activity.runOnUiThread(() -> {
            if (state == SessionState.RECONNECTING) {
                showTips(R.string.meetingui_session_reconnecting, false);
            } else if (state == SessionState.RECONNECTED) {
                showTips(R.string.meetingui_session_reconnected, true);
            } else if (state == SessionState.CLOSED) {
                showTips(R.string.meetingui_session_close, false);
            }
        });
    }

    /**
     * 显示一条提示，替换正在显示的；autoDismiss 时 3 秒后自动关闭
     */
    public void showTips(int tipsRes, boolean autoDismiss) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null && !dialog.isHidden()) {
            dialog.dismissAllowingStateLoss();
        }
        if (dismissTask != null) {
            dismissTask.cancel();
            dismissTask = null;
        }
        dialog = new OneButtonTipsDialog(true, activity.getString(R.string.meetingui_remind),
                activity.getString(R.string.meetingui_i_see), activity.getString(tipsRes),
                fragment -> fragment.dismiss());
        dialog.show(activity.getSupportFragmentManager(), "meeting_tips");
        if (autoDismiss) {
            if (timer == null) {
                timer = new Timer("meeting_tips");
            }
            dismissTask = new DismissDialogTask(this);
            timer.schedule(dismissTask, 3000);
        }
    }
}

/*
 * Mutes and pauses meeting audio while a phone call rings or is active, and restores it when the
 * call ends. It reacts to PHONE_STATE_CHANGED on EventBus, reads the current state from
 * TelephonyManager rather than from the event, and drives audio through ConfDataContainer. After
 * audio is restored it posts PHONE_STATE_FINISH. The constructor registers with EventBus;
 * onDestroy unregisters.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.presenter.AudioController;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 通话状态变化时处理音频的静音与恢复
 */

public class CallReconnectModel {

    public static final String TAG = "CallReconnectModel";

    public CallReconnectModel() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneCallStateChangedEvent(BaseDto dto) {
        switch (dto.getType()) {
            case BaseDto.PHONE_STATE_CHANGED:
                onPhoneStateChanged();
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    private void onPhoneStateChanged() {
        int callState = getCallState();
        TextUtils2.infoString("call state : ",callState,TAG);

        switch (callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                onPhoneCallFinished();
                break;

            // Ringing and off-hook take the same path, so each state change during a call mutes
            // and pauses again.
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                onPhoneRinging();
                break;
                default:
        }
    }

    private int getCallState() {
        TelephonyManager mTelephonyManager = (TelephonyManager) ApplicationInstance.getInstance()
                .getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Without a telephony service the state counts as idle, so a change event then takes the
        // call-finished path and restores audio.
        int callState = TelephonyManager.CALL_STATE_IDLE;
        if (mTelephonyManager != null) {
            callState = mTelephonyManager.getCallState();
        }

        return callState;
    }

    private void onPhoneRinging() {
        ConfDataContainer.getInstance().setAudioMute(true);
        ConfDataContainer.getInstance().setAudioPlayState(false);
    }

    private void onPhoneCallFinished() {
        ConfDataContainer.getInstance().setAudioMute(false);

        // Audio is restored before PHONE_STATE_FINISH is sent.
        restartAudioPlay();

        // 重连
        TextUtils2.sendBaseDto(BaseDto.PHONE_STATE_FINISH, EventBus.getDefault());
    }

    private void restartAudioPlay() {

        // Playback resumes only when AudioController does not report mute, while capture is
        // restarted in every case.
        if (!AudioController.isMute()) {
            Logger.info(TAG, "AudioRecover, restart audio play");
            ConfDataContainer.getInstance().setAudioPlayState(true);
        }
        Logger.info(TAG, "AudioRecover, restart audio capture");
        ConfDataContainer.getInstance().startAudioCapture();
    }
}

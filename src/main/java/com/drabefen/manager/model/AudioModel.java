/*
 * Keeps one process-wide holder for conference audio state. It turns a user's speech toggle into
 * speech-state requests sent through a conference-state object and records why the local broadcast
 * was last cancelled. It also merges incoming audio parameters with an optional policy before
 * handing them to the native container. broadcastAudio picks a local or remote path, and both
 * consult role permission checks before any request. Speech-state changes come back through
 * onUserAudioState and go to a single registered listener, and startDetectAudioEcho copies an
 * asset file to disk to start a delay detection run.
 */
package com.drabefen.manager.model;

import android.content.Context;

import com.drabefen.log.Logger;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.IoUtils;
import com.drabefen.nativeapi.adaptor.AudioChannel;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AudioModel {
    public static final String TAG = "AudioModel";
    public static final int REASON_HOWLING = 1;
    public MeetingRoomConfState meetingRoomConfState;
    /**
     * getInstance creates this lazily without synchronization, and releaseObj clears it, so the
     * next getInstance builds a fresh object with default field values.
     */
    public static AudioModel instance;
    /**
     * Null means no policy: setCurAudioParam then replaces curAudioParam with the incoming object
     * instead of merging into it.
     */
    public AudioParam audioParamPolicy = null;
    public AudioParam curAudioParam = new AudioParam();
    public UserAudioStateChangedListener audioStateChangedListener;
    public OnAudioParamChangeListener onAudioParamChangeListener;
    /**
     * Cleared to 0 by each start request and set to the caller's value by
     * stopLocalUserAudioBroadcast; REASON_HOWLING is one such value.
     */
    public volatile int lastCancelReason;
    public volatile boolean disableAudio = false;
    public int lastCapVolum = -1;

    public static AudioModel getInstance() {
        if (instance == null) {
            instance = new AudioModel();
        }
        return instance;
    }

    private boolean broadcastLocalUserAudio(BaseUser localUser) {
        // Without the audio feature right nothing is sent and false is returned; every other path
        // returns true, even when no request follows.
        if (!RolePermissionUtil.getInstance().audio_AudioFeature(0L)) {
            Logger.warn(TAG, "local user is listener do not have right, user = "
                    + localUser.getNickName());
            return false;
        }

        // The toggle depends on the current speech state. From none it asks for done if the user
        // may broadcast on their own, else waiting. From waiting it goes back to none, and from
        // done it goes to none only if stopping one's own broadcast is allowed.
        if (RolePermissionUtil.getInstance().audio_broadcastAudio(localUser.getUserID())) {
            if (localUser.isSpeechNone()) {
                if (RolePermissionUtil.getInstance().audio_broadcastAudioOwn(localUser.getUserID())) {
                    startAudioBroadcastDone(localUser);
                } else {
                    startAudioBroadcastWait(localUser);
                }
            } else if (localUser.isSpeechWait()) {
                stopAudioBroadcastNone(localUser);
            } else {
                if (RolePermissionUtil.getInstance().audio_stopBroadcastAudioOwn()) {
                    stopAudioBroadcastNone(localUser);
                }
            }
        }
        return true;
    }

    private boolean broadcastRemoteUserAudio(BaseUser subUser) {
        if (subUser == null) {
            return false;
        }
        if (!RolePermissionUtil.getInstance().audio_AudioFeature(0L)) {
            Logger.warn(TAG, "remote user is listener do not have right, user = "
                    + subUser.getNickName());
            return false;
        }
        // Remote users can be toggled only when operating other users' audio is allowed; otherwise
        // false is returned and nothing is sent.
        if (RolePermissionUtil.getInstance().audio_operateOtherAudioOnly()) {
            switchAudioWithAudioDone(subUser);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Requests speech state AUDIO_STATE_DONE, the state checked as done. Each request is skipped
     * silently while no conference state object has been set.
     */
    private void startAudioBroadcastDone(BaseUser subUser) {
        // A new start clears the cancel reason, so getCancelReason returns 0 until the next local
        // stop.
        lastCancelReason = 0;
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userAudioState(subUser.getUserID(), (byte) 0, AudioChannel.AUDIO_STATE_DONE);
        }
    }

    private void startAudioBroadcastWait(BaseUser subUser) {
        lastCancelReason = 0;
        if (meetingRoomConfState != null) {
            Logger.info(TAG, "userAudioState wait");
            meetingRoomConfState.userAudioState(subUser.getUserID(), (byte) 0, AudioChannel.AUDIO_STATE_WAITING);
        }
    }

    /**
     * The stop path leaves lastCancelReason unchanged; only stopLocalUserAudioBroadcast sets it.
     */
    private void stopAudioBroadcastNone(BaseUser subUser) {
        if (meetingRoomConfState != null) {
            meetingRoomConfState.userAudioState(subUser.getUserID(), (byte) 0, AudioChannel.AUDIO_STATE_NONE);
        }
    }

    private void switchAudioWithAudioDone(BaseUser subUser) {
        // Done goes to none, while none or waiting both go straight to done, with no waiting step
        // for remote users.
        if (subUser.isSpeechDone()) {
            stopAudioBroadcastNone(subUser);
        } else {
            startAudioBroadcastDone(subUser);
        }
    }

    public void setOnAudioParamChangeListener(OnAudioParamChangeListener onAudioParamChangeListener) {
        this.onAudioParamChangeListener = onAudioParamChangeListener;
    }

    public void startLocalUserAudioBroadcast() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Acts only from speech state none, so repeated calls while waiting or done send nothing.
        if (!localUser.isSpeechNone()) {
            return;
        }
        Logger.info(TAG, "startLocalUserAudioBroadcast");
        if (RolePermissionUtil.getInstance().audio_broadcastAudioOwn(localUser.getUserID())) {
            startAudioBroadcastDone(localUser);
        } else {
            startAudioBroadcastWait(localUser);
        }
    }

    public void stopLocalUserAudioBroadcast(int cancelReason) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // When already none it returns without touching lastCancelReason.
        if (localUser.isSpeechNone()) {
            return;
        }
        // The reason is recorded even when no conference state object is set and no request goes
        // out.
        this.lastCancelReason = cancelReason;
        stopAudioBroadcastNone(localUser);
    }

    /**
     * Receives the old and new speech state bytes exactly as passed to onUserAudioState.
     */
    public interface UserAudioStateChangedListener {
        void onUserAudioStateChanged(BaseUser user, byte oldSpeechState, byte newSpeechState);
    }

    public boolean broadcastAudio(BaseUser baseUser) {
        Logger.info(TAG, "broadcastAudio" + baseUser.isLocalUser());
        if (baseUser.isLocalUser()) {
            return broadcastLocalUserAudio(baseUser);
        } else {
            return broadcastRemoteUserAudio(baseUser);
        }
    }

    public void onUserAudioState(long userId, byte oldState, byte newState) {
        if (audioStateChangedListener != null) {
            // The user is looked up by id at notification time, so the listener gets whatever
            // UserModel returns for that id.
            BaseUser subUser = UserModel.getInstance().getUserById(userId);
            audioStateChangedListener.onUserAudioStateChanged(subUser, oldState, newState);
        }
    }

    public int getCancelReason() {
        return lastCancelReason;
    }

    public void setAudioStateChangedListener(UserAudioStateChangedListener audioStateChangedListener) {
        this.audioStateChangedListener = audioStateChangedListener;
    }

    public AudioParam getCurAudioParam() {
        return curAudioParam;
    }

    public void setAudioParamPolicy(AudioParam audioParamPolicy) {
        this.audioParamPolicy = audioParamPolicy;
    }

    /**
     * Merges the incoming parameters with the policy. For example, a policy agc of 0 forces agc to
     * 0, and a policy agc of NULL_INT keeps the incoming value.
     */
    public void setCurAudioParam(AudioParam curAudioParam) {
        // With either object null nothing is merged, no listener is called, and mute is not
        // touched.
        if (this.curAudioParam == null || curAudioParam == null) {
            return;
        }
        if (this.audioParamPolicy != null) {
            // a policy value of NULL_INT means "not set", so the incoming value is used
            this.curAudioParam.encoderID = this.audioParamPolicy.encoderID == AudioParam.NULL_INT ? curAudioParam.encoderID : this.audioParamPolicy.encoderID;
            this.curAudioParam.agc = this.audioParamPolicy.agc == AudioParam.NULL_INT ? curAudioParam.agc : this.audioParamPolicy.agc;
            this.curAudioParam.ans = this.audioParamPolicy.ans == AudioParam.NULL_INT ? curAudioParam.ans : this.audioParamPolicy.ans;
            this.curAudioParam.aec = this.audioParamPolicy.aec == AudioParam.NULL_INT ? curAudioParam.aec : this.audioParamPolicy.aec;
            this.curAudioParam.vad = this.audioParamPolicy.vad == AudioParam.NULL_INT ? curAudioParam.vad : this.audioParamPolicy.vad;
            this.curAudioParam.fec = this.audioParamPolicy.fec == AudioParam.NULL_INT ? curAudioParam.fec : this.audioParamPolicy.fec;
            this.curAudioParam.audioEngine = this.audioParamPolicy.audioEngine == AudioParam.NULL_INT ? curAudioParam.audioEngine : this.audioParamPolicy.audioEngine;
            this.curAudioParam.capDevIndex = this.audioParamPolicy.capDevIndex == AudioParam.NULL_INT ? curAudioParam.capDevIndex : this.audioParamPolicy.capDevIndex;
            this.curAudioParam.playDevIndex = this.audioParamPolicy.playDevIndex == AudioParam.NULL_INT ? curAudioParam.playDevIndex : this.audioParamPolicy.playDevIndex;
            this.curAudioParam.capVolume = this.audioParamPolicy.capVolume == AudioParam.NULL_INT ? curAudioParam.capVolume : this.audioParamPolicy.capVolume;
            this.curAudioParam.playVolume = this.audioParamPolicy.playVolume == AudioParam.NULL_INT ? curAudioParam.playVolume : this.audioParamPolicy.playVolume;
            // This field is never taken from the policy; it always copies the incoming value.
            this.curAudioParam.capVolumeAutoAdjust = curAudioParam.capVolumeAutoAdjust;
        } else {
            // Without a policy the caller's object itself becomes curAudioParam, so later changes
            // the caller makes to it show through getCurAudioParam.
            this.curAudioParam = curAudioParam;
        }
        // The listener sees the merged values before they are applied to the native container.
        if (onAudioParamChangeListener != null) {
            onAudioParamChangeListener.audioParamChange(this.curAudioParam);
        }
        // Mute is set right after each apply, so every parameter change re-applies the
        // disableAudio flag.
        ConfDataContainer.getInstance().applyAudioParam(this.curAudioParam);

        if (disableAudio) {
            ConfDataContainer.getInstance().setAudioMute(true);
        } else {
            ConfDataContainer.getInstance().setAudioMute(false);
        }
    }

    public interface OnAudioParamChangeListener {
        void audioParamChange(AudioParam audioParam);
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    public static void releaseObj() {
        if (instance != null) {
            instance = null;
        }
    }

    public boolean isDisableAudio() {
        return disableAudio;
    }

    public void setDisableAudio(boolean disableAudio) {
        // Setting the flag alone changes no mute state; it takes effect at the next
        // setCurAudioParam.
        this.disableAudio = disableAudio;
    }

    /**
     * 检测音频是否产生回声
     */
    public void startDetectAudioEcho(Context context, String detectFileSavePath, String detectFileName) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // The asset named detectFileName is copied into detectFileSavePath under the same
            // name; if the directory cannot be created the method returns and detection never
            // starts.
            File detectFileDir = new File(detectFileSavePath);
            if (!detectFileDir.exists()) {
                boolean isMakeSuccess = detectFileDir.mkdirs();
                if (!isMakeSuccess) {
                   return;
                }
            }

            File detectFile = new File(detectFileDir, detectFileName);
            is = context.getResources().getAssets().open(detectFileName);
            fos = new FileOutputStream(detectFile);
            // Copies in 2048-byte chunks until read returns -1, and each write uses the count
            // actually read, so a final chunk of 500 bytes writes only those 500.
            byte[] buffer = new byte[2048];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            // Detection starts only after the whole copy succeeds; any exception, such as a
            // missing asset or a write failure, is printed and detection is skipped.
            AudioDevice.getInstance().startDelayDetect(detectFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return when the directory cannot be made.
            IoUtils.closeIo(is);
            IoUtils.closeIo(fos);
        }
    }
}

/*
 * Holds meeting audio state for the local user and for others: opening, applying for, abandoning
 * and closing the microphone, muting speakers, and applying audio parameters. Each mic action
 * checks role permissions through the RolePermissionEngine singleton and then reports the new
 * state through notifyUserAudioState to the room state. It returns 0 on success and -2 when a
 * check fails. Audio parameters are merged with an optional global policy and pushed to
 * ConfDataContainer. They are then sent to listeners on the main thread and turned into a local
 * speaker mute when playback volume is not above zero. onInit must run before setAudioParam is
 * called while a policy is set, because the merge writes into the existing audioParam.
 */
package app.meeting.model;

import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.internal.IAudioModelInner;
import com.ixrodor.meeting.listeners.AudioModelListener;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.AudioParamPolicy;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.util.ArrayList;

public class AudioModelImpl extends ModelBase implements IAudioModelInner {

    /**
     * 全局的音频策略
     */
    public AudioParamPolicy audioParamPolicy = null;

    /**
     * Holds the last value passed to setMute; only isDisableLocalMic reads it back in this class.
     */
    public boolean disableLocalMic;

    /**
     * Listeners for audio parameter changes; add, remove, clear and the notification loop all
     * synchronize on this list itself.
     */
    public final ArrayList<AudioModelListener> listeners = new ArrayList<>();

    /**
     * Null until onInit runs; when setAudioParam is called with no policy, the caller's own object
     * replaces it.
     */
    public AudioParam audioParam;

    /**
     * 扬声器静音状态，1静音，0正常播放
     */
    public byte muteState = 0;

    public AudioModelImpl() {

    }

    @Override
    public void onInit() {
        audioParam = new AudioParam();
    }

    @Override
    public void onDestroy() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    @Override
    public int applyOpenAudio() {
        return applyOpenAudioFor(getLocalUser());
    }

    @Override
    public int abandonApply() {
        return abandonApplyFor(getLocalUser());
    }

    /**
     * Requires both AUDIO and AUDIO_CAN_BE_BROADCASTED. Then BROADCAST_OWN_AUDIO sets state 2
     * directly, or else APPLY_BROADCAST_OWN_AUDIO sets state 1; a user with neither gets -2.
     */
    public final int applyOpenAudioFor(BaseUser baseUser) {
        // Clears any recorded close reason first, so getLastCloseReason reports 0 afterwards even
        // if the permission checks then fail.
        lastCloseReason = 0;

        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        long userId = baseUser.getUserId();

        if (!engine.hasPermissions(userId,
                new RolePermission[]{RolePermission.AUDIO, RolePermission.AUDIO_CAN_BE_BROADCASTED})) {
            return -2;
        }

        if (engine.hasPermissions(userId, new RolePermission[]{RolePermission.BROADCAST_OWN_AUDIO})) {
            // 不需要申请，直接开麦
            notifyUserAudioState(userId, (byte) 2);
            return 0;
        }

        if (engine.hasPermissions(userId, new RolePermission[]{RolePermission.APPLY_BROADCAST_OWN_AUDIO})) {
            // 需要申请，进入申请状态
            notifyUserAudioState(userId, (byte) 1);
            return 0;
        }

        return -2;
    }

    /**
     * Sets state 0 only for users holding AUDIO and APPLY_BROADCAST_OWN_AUDIO; a user lacking the
     * apply permission gets -2 whatever other audio permissions it holds.
     */
    public final int abandonApplyFor(BaseUser baseUser) {
        lastCloseReason = 0;

        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        long userId = baseUser.getUserId();
        if (!engine.hasPermissions(userId, new RolePermission[]{RolePermission.AUDIO})) {
            return -2;
        }

        if (engine.hasPermissions(userId, new RolePermission[]{RolePermission.APPLY_BROADCAST_OWN_AUDIO})) {
            notifyUserAudioState(userId, (byte) 0);
            return 0;
        }

        return -2;
    }

    @Override
    public int closeAudio(int reason) {
        return closeAudioFor(getLocalUser(), reason);
    }

    /**
     * 最近一次关麦的原因
     */
    public volatile int lastCloseReason;

    public final int closeAudioFor(BaseUser baseUser, int reason) {
        // The reason is stored before any permission check, so a close that returns -2 still
        // replaces the previous reason.
        lastCloseReason = reason;

        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        long userId = baseUser.getUserId();

        if (!engine.hasPermissions(userId, new RolePermission[]{RolePermission.AUDIO})) {
            return -2;
        }

        if (engine.hasPermissions(userId, new RolePermission[]{RolePermission.STOP_BROADCAST_OWN_AUDIO})) {
            notifyUserAudioState(userId, (byte) 0);
            return 0;
        }

        return -2;
    }

    @Override
    public int getLastCloseReason() {
        return lastCloseReason;
    }

    /**
     * 设置禁用本地麦克风，并交给SDK设置静音
     *
     * @param disableLocalMic true - 禁用mic; false - 放开mic
     */
    @Override
    public void setMute(boolean disableLocalMic) {
        this.disableLocalMic = disableLocalMic;
        ConfDataContainer.getInstance().setAudioMute(disableLocalMic);
    }

    @Override
    public boolean isDisableLocalMic() {
        return disableLocalMic;
    }

    /**
     * The caller has already passed its permission checks; a fixed 0 is passed as the middle
     * argument to the room state.
     */
    public final void notifyUserAudioState(long userId, byte audioState) {
        // Notifications are dropped silently when there is no room state.
        if (getRoomConfState() != null) {
            getRoomConfState().userAudioState(userId, (byte) 0, audioState);
        }
    }

    @Override
    public int speakerMute(long userId, byte nIsClose) {
        BaseUser localUser = getLocalUser();
        // For the local user this returns 0 even when no room state exists and nothing is updated.
        if (userId == localUser.getUserId()) {
            // 本人的静音请求，立即执行
            if (getRoomConfState() != null) {
                getRoomConfState().userSpeakerState(userId, nIsClose);
            }
            return 0;
        }

        // For another user, the target must hold AUDIO and the local user must hold
        // CONFIG_OTHERS_AUDIO_MUTE; otherwise -2 is returned and no state changes.
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // 别人的静音请求，确认能否执行
        if (!engine.hasPermissions(userId, new RolePermission[]{RolePermission.AUDIO})) {
            return -2;
        }

        if (engine.hasPermissions(localUser.getUserId(),
                new RolePermission[]{RolePermission.CONFIG_OTHERS_AUDIO_MUTE})) {
            getRoomConfState().userSpeakerState(userId, nIsClose);
            return 0;
        }

        return -2;
    }

    @Override
    public AudioParam getAudioParam() {
        return audioParam;
    }

    @Override
    public synchronized void setAudioParam(final AudioParam audioParam) {
        // A null argument is ignored: nothing is applied, listeners are not told and the mute
        // state stays as it was.
        if (audioParam == null) {
            return;
        }

        // Each non-null policy field overrides the caller's value field by field, and the result
        // is written into the existing audioParam. For example, a policy with aec set and
        // playVolume null keeps the policy's aec and the caller's playVolume. capVolumeAutoAdjust
        // always comes from the caller.
        if (this.audioParamPolicy != null) {

            // 全局音频策略
            this.audioParam.encoderID = this.audioParamPolicy.encoderID == null ? audioParam.encoderID : this.audioParamPolicy.encoderID;
            this.audioParam.agc = this.audioParamPolicy.agc == null ? audioParam.agc : this.audioParamPolicy.agc;
            this.audioParam.ans = this.audioParamPolicy.ans == null ? audioParam.ans : this.audioParamPolicy.ans;
            this.audioParam.aec = this.audioParamPolicy.aec == null ? audioParam.aec : this.audioParamPolicy.aec;
            this.audioParam.vad = this.audioParamPolicy.vad == null ? audioParam.vad : this.audioParamPolicy.vad;
            this.audioParam.fec = this.audioParamPolicy.fec == null ? audioParam.fec : this.audioParamPolicy.fec;
            this.audioParam.audioEngine = this.audioParamPolicy.audioEngine == null ? audioParam.audioEngine : this.audioParamPolicy.audioEngine;
            this.audioParam.capDevIndex = this.audioParamPolicy.capDevIndex == null ? audioParam.capDevIndex : this.audioParamPolicy.capDevIndex;
            this.audioParam.playDevIndex = this.audioParamPolicy.playDevIndex == null ? audioParam.playDevIndex : this.audioParamPolicy.playDevIndex;
            this.audioParam.capVolume = this.audioParamPolicy.capVolume == null ? audioParam.capVolume : this.audioParamPolicy.capVolume;
            this.audioParam.playVolume = this.audioParamPolicy.playVolume == null ? audioParam.playVolume : this.audioParamPolicy.playVolume;
            this.audioParam.capVolumeAutoAdjust = audioParam.capVolumeAutoAdjust;
        } else {
            this.audioParam = audioParam;
        }

        // 设置音频参数
        ConfDataContainer.getInstance().applyAudioParam(this.audioParam);
        // Captured so that the posted task reports the object applied here even if the field is
        // reassigned before the task runs on the main thread.
        final AudioParam currentParam = this.audioParam;
        // The emptiness check runs outside the lock; the loop itself runs under it on the main
        // thread.
        if (!listeners.isEmpty()) {
            postToMainThread(() -> {
                synchronized (listeners) {
                    for (AudioModelListener l : listeners) {
                        l.onAudioParamChanged(currentParam);
                    }
                }
            });
        }
        // SDK设置音频参数的时候判断是否静音
        byte state = this.audioParam.playVolume > 0 ? (byte) 0 : (byte) 1;
        if (state == muteState) {
            // 状态没有变化
            return;
        }
        // muteState is updated before the local user lookup, so with no local user the new state
        // is recorded but no speaker change is sent.
        muteState = state;

        BaseUser localUser = getLocalUser();
        if (localUser == null) {

            return;
        }

        speakerMute(localUser.getUserId(), muteState);
    }

    /**
     * 同意或拒绝申请
     */
    @Override
    public int agreeOrDisAgreeApply(BaseUser baseUser, boolean agree) {
        if (agree) {
            return openRemoteAudio(baseUser);
        }
        return closeRemoteAudio(baseUser);
    }

    /**
     * 人为操作，开麦
     */
    @Override
    public int openRemoteAudio(BaseUser baseUser) {
        // The target must hold AUDIO and AUDIO_CAN_BE_BROADCASTED, and the local user must hold
        // BROADCAST_OTHERS_AUDIO; then the target goes straight to state 2 with no apply step.
        RolePermissionEngine engine = RolePermissionEngine.getInstance();

        if (!engine.hasPermissions(baseUser.getUserId(),
                new RolePermission[]{RolePermission.AUDIO, RolePermission.AUDIO_CAN_BE_BROADCASTED})) {
            baseUser.getNickName();
            return -2;
        }

        if (!engine.hasPermissions(getLocalUser().getUserId(),
                new RolePermission[]{RolePermission.BROADCAST_OTHERS_AUDIO})) {
            return -2;
        }

        notifyUserAudioState(baseUser.getUserId(), (byte) 2);
        return 0;
    }

    /**
     * 人为操作，关麦
     */
    @Override
    public int closeRemoteAudio(BaseUser baseUser) {
        // Applies the same two checks as openRemoteAudio, then sets the target's state to 0.
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        if (!engine.hasPermissions(baseUser.getUserId(),
                new RolePermission[]{RolePermission.AUDIO, RolePermission.AUDIO_CAN_BE_BROADCASTED})) {
             baseUser.getNickName();
            return -2;
        }

        if (!engine.hasPermissions(getLocalUser().getUserId(),
                new RolePermission[]{RolePermission.BROADCAST_OTHERS_AUDIO})) {
            return -2;
        }

        notifyUserAudioState(baseUser.getUserId(), (byte) 0);
        return 0;
    }

    @Override
    public int switchAudioState(BaseUser baseUser) {
        // A local user moves on by current speech state: idle applies or opens, waiting abandons
        // the application, and anything else closes with reason 0.
        if (baseUser.isLocalUser()) {
            // 本端用户，申请开麦，取消申请，关麦
            if (baseUser.isSpeechNone()) {
                return applyOpenAudioFor(baseUser);
            } else if (baseUser.isSpeechWait()) {
                return abandonApplyFor(baseUser);
            } else {
                return closeAudioFor(baseUser, 0);
            }
        }

        // 其他用户：可操作开麦，关麦
        if (baseUser.isSpeechNone()) {
            return openRemoteAudio(baseUser);
        } else if (baseUser.isSpeechWait()) {
            return openRemoteAudio(baseUser);
        } else {
            return closeRemoteAudio(baseUser);
        }
    }

    @Override
    public void addListener(AudioModelListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(AudioModelListener listener) {
        // A null listener is ignored. addListener has no duplicate check, so a listener added
        // twice is notified twice, and this call removes one copy.
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void setAudioParamPolicy(AudioParamPolicy policy) {
        // Affects only later setAudioParam calls; the current parameters are not merged again.
        audioParamPolicy = policy;
    }

    @Override
    public void notifyAudioDeviceChanged() {
        AudioDevice.getInstance().notifyAudioDeviceChange();
    }

    /**
     * Both state-change callbacks are empty, so a change reported here triggers nothing in this
     * class.
     */
    @Override
    public void onUserAudioStateChanged(BaseUser baseUser, byte oldAudioState, byte currentAudioState) {

    }

    /**
     * 音频状态变更通知，可能是自己变，可能是别人变
     */
    @Override
    public void onUserAudioStateChanged(long userId, byte oldAudioState, byte currentAudioState) {

    }
}

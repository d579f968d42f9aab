/*
 * Configures the shared audio model with echo cancellation on and listens for native audio-device
 * events to measure echo delay and react to howling. detectEcho runs only when no wired or
 * Bluetooth headset is connected. It saves the current music-stream volume and lowers it to 30% of
 * the maximum. A later delay-detect callback uploads the measured delay (state 1) or restores the
 * saved volume and unmutes audio (state 2). The mute flag is static and shared by every instance,
 * and releaseObject unregisters the callback that the constructor registers.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.drabefen.fastmeetingcloud.domain.AudioEchoInfo;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.util.MD5Utils;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.Platform;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.AudioDeviceNotify;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import app.util2.TextUtils2;

public class AudioController {
    /**
     * Fraction of the music stream's maximum volume used during detection; for a maximum of 15,
     * detectEcho sets (int)(15 * 0.3) = 4.
     */
    public static final double detectVolume = 0.3;
    public static final String TAG = "AudioEcho";

    public int volume = 0;
    /**
     * Handle returned when the device callback is registered; releaseObject treats 0 as nothing
     * registered.
     */
    public int objId;
    public AudioModel audioModel;
    public static boolean isMute = false;
    public Context context;

    public AudioController(Context context) {
        this.context = context;
        audioModel = AudioModel.getInstance();
        AudioParam audioParam = AudioParam.getDefault(Platform.ANDROID);
        audioParam.setNullInt();
        // Echo cancellation is switched on in this policy, and changeMuteState keeps it on in both
        // mute states.
        audioParam.aec = 1;
        audioModel.setAudioParamPolicy(audioParam);
        objId = AudioDevice.getInstance().setAudioDeviceCallback(new AudioEchoCallBack());
    }

    public static void changeMuteState() {
        isMute = !isMute;
        AudioParam audioParam = new AudioParam();
        // Each toggle sends a fresh parameter set with play volume 0 when muted or 50 when
        // unmuted; setIsMute changes only the flag and sends nothing to the model.
        if (isMute) {
            audioParam.aec = 1;
            audioParam.playVolume = 0;
            AudioModel.getInstance().setCurAudioParam(audioParam);
        } else {
            audioParam.aec = 1;
            audioParam.playVolume = 50;
            AudioModel.getInstance().setCurAudioParam(audioParam);
        }
    }

    public static boolean isMute() {
        return isMute;
    }

    public static void setIsMute(boolean mute) {
        isMute = mute;
    }

    public class AudioEchoCallBack implements AudioDeviceNotify {

        @Override
        public void handleDelayDetectCallBack(int state, int value) {
            switch (state) {
                case 0:
                    Logger.info(TAG, "detect failed");
                    break;
                case 1:
                    uploadAudioEcho(value);
                    Logger.info(TAG, "delay " + value + "ms");
                    break;
                case 2:
                    Logger.info(TAG, "detect hst_file end");
                    // Ending detection writes back the volume that detectEcho saved; if detectEcho
                    // never saved one, the field still holds its initial 0.
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    ConfDataContainer.getInstance().setAudioMute(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void handleHowlChanged(int level) {
            TextUtils2.infoString("detect handleHowlChanged level:", level,TAG);

            // A howl level of 80 or more stops the local user's audio broadcast; lower levels are
            // only logged.
            if(level>=80){
                //关闭麦克风
                AudioModel.getInstance().stopLocalUserAudioBroadcast(1);
            }
        }
    }

    private void uploadAudioEcho(int value) {
        AudioEchoInfo info = new AudioEchoInfo();
        long timestamp = System.currentTimeMillis();
        // The signature is the uppercase MD5 of the app key, the app key again, the version and
        // the millisecond timestamp, concatenated in that order; the same timestamp is then set on
        // the info.
        String sign = MD5Utils.caclMd5(info.getAppkey() + info.getAppkey() +
                info.getVersion() + timestamp).toUpperCase();

        info.setSign(sign);
        info.setEchoDelay(value + "");
        info.setTimestamp(timestamp);
        new AnalysisRequest().uploadAudioEcho(info);
    }

    public void detectEcho() {
        if (context == null) {
            return;
        }
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // The check skips detection when a wired headset or a connected Bluetooth headset is
            // in use; the adapter null check covers devices without Bluetooth.
            if (am.isWiredHeadsetOn()) {
                return;
            }

            // 检测蓝牙耳机
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if (adapter != null &&
                    adapter.isEnabled() &&
                    adapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                            BluetoothProfile.STATE_CONNECTED) {
                return;
            }

            // The volume is saved before it is lowered so that the state-2 callback can restore
            // it.
            volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            am.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int)(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * detectVolume), 0);

        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }
    }

    public void releaseObject() {
        // Clearing objId after the release makes repeated calls do nothing.
        if (objId != 0) {
            AudioDevice.getInstance().releaseAudioDeviceCallback(objId);
            objId = 0;
        }
    }
}

/*
 * Receives audio device callbacks. Delay detection results are only logged, while howl levels
 * decide whether to close the local user's audio and show a toast. Strong howls act at once.
 * Moderate ones start a timer in lastHowlTime and act only if they are still reported between 1.5
 * and 10 seconds later.
 */
package f.j.b.settings;

import android.util.Log;

import app.contacts.popup.ToastUtils2;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.bravodex.meetingui.activity.MeetingLifecycleObserver;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.interfaces.AudioDeviceNotify;

/**
 * 主要处理音频模块给的回调，有回声情况的建议
 */
public class AudioDeviceCallback implements AudioDeviceNotify {

    public interface AudioSettingsHost{

    }

    public AudioSettingsHost host;
    public IUserModel localUser = (IUserModel) MeetingModule.getInstance().getModel(
            "USER_MODEL");
    public IAudioModel audioModel;
    /**
     * Time of the first moderate howl in the current window, or 0 when no window is open.
     */
    public long lastHowlTime;

    public AudioDeviceCallback(AudioSettingsHost host) {
        audioModel = (IAudioModel) MeetingModule.getInstance().getModel(
                "AUDIO_MODEL");
        this.host = host;
    }

    /**
     * 延迟检测回调
     * @param state 状态
     * @param time 时长
     */
    @Override
    public void handleDelayDetectCallBack(int state, int time) {
        switch (state) {
            case AudioDeviceNotify.DELAY_DETECT_SUCC:
                Log.i("audio", "delay " + time + "ms");
                break;
            case AudioDeviceNotify.DELAY_DETECT_FAIL:
                Log.i("audio", "detect failed");
                break;
            case AudioDeviceNotify.DELAY_DETECT_FILE_END:
                Log.i("audio", "detect file end");
                break;
            default:
                break;
        }
    }

    /**
     * 啸叫检测回调，回调参数level为检测到的啸叫的强度
     * @param level 表示严重程度
     */
    @Override
    public void handleHowlChanged(int level) {
        Log.i("AudioSettingsModel", "detect handleHowlChanged level:" + level);

        // At this level the audio closes at once whenever isSpeechDone is true, and any open
        // moderate-howl window is cleared either way.
        if(level > 79) {
            if(localUser.getLocalUser().isSpeechDone()){
                audioModel.closeAudio(1);
                ToastUtils2.showToast(((MeetingLifecycleObserver) host).context, R.string.meetingui_audio_howl_stop_audio_tips);
            }
            lastHowlTime = 0;
        }else if(level > 40){
            if(lastHowlTime == 0) {
                lastHowlTime = System.currentTimeMillis();
            }else {
                // Example: a level 50 at t=0 opens the window. Another at t=2000 ms closes the
                // audio. One at t=800 ms does nothing and keeps the window. One at t=12000 ms only
                // clears it, so the next level above 40 opens a new window. Levels of 40 or less
                // leave the window untouched.
                long timeDifference = System.currentTimeMillis() - lastHowlTime;
                if(timeDifference >= 1500) {
                    if(timeDifference <= 10000) {//10s
                        lastHowlTime = 0;
                        if(localUser.getLocalUser().isSpeechDone()){
                            audioModel.closeAudio(1);
                            ToastUtils2.showToast(((MeetingLifecycleObserver) host).context, R.string.meetingui_audio_howl_stop_audio_tips);
                        }
                    }else {
                        lastHowlTime = 0;
                    }
                }
            }
        }
    }
}

// Stand-in for the native meeting engine's audio device (AudioDevice): it keeps the sources,
// volumes, params and callbacks the app sets; a delay check plays the given file to its end. See
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.AudioDeviceNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Implements(value = AudioDevice.class, isInAndroidSdk = false)
public class ShadowAudioDevice {

    private final Map<Long, Integer> sourceVolumes = new HashMap<>();
    private final Map<Integer, Integer> params = new HashMap<>();
    private int deviceCallback;
    private int captureType = -1;
    private RoomUserInfo user;
    private int localStreamId;

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected synchronized long addSource() {
        long id = engine().nextId();
        sourceVolumes.put(id, 100);
        return id;
    }

    @Implementation
    protected synchronized void startCapture(int type) {
        captureType = type;
        if (localStreamId == 0) {
            localStreamId = (int) engine().nextId();
        }
    }

    @Implementation
    protected synchronized void stopCapture() {
        captureType = -1;
    }

    @Implementation
    protected synchronized void setSourceVolume(long sourceID, int volume) {
        sourceVolumes.put(sourceID, volume);
    }

    /** The stream of the local capture, 0 while nothing is captured. */
    @Implementation
    protected synchronized int getLocalStmID() {
        return captureType < 0 ? 0 : localStreamId;
    }

    @Implementation
    protected void notifyAudioDeviceChange() {
        engine().values.put("audioDeviceChanged", System.currentTimeMillis());
    }

    @Implementation
    protected synchronized int setAudioDeviceCallback(AudioDeviceNotify callback) {
        deviceCallback = engine().register(callback);
        return deviceCallback;
    }

    @Implementation
    protected synchronized void releaseAudioDeviceCallback(int objID) {
        engine().unregister(objID);
        if (objID == deviceCallback) {
            deviceCallback = 0;
        }
    }

    @Implementation
    protected synchronized void setParam(int type, int value) {
        params.put(type, value);
    }

    /** The file is played to its end; no echo comes back to measure, so the delay is 0. */
    @Implementation
    protected synchronized void startDelayDetect(String audioFile) {
        int result = audioFile != null && new File(audioFile).isFile()
                ? AudioDeviceNotify.DELAY_DETECT_FILE_END : AudioDeviceNotify.DELAY_DETECT_FAIL;
        engine().<AudioDeviceNotify>notify(deviceCallback, n -> n.handleDelayDetectCallBack(result, 0));
    }

    @Implementation
    protected synchronized void initAudioDevice(RoomUserInfo userInfo) {
        user = MeetingEngine.copy(userInfo);
    }

    @Implementation
    protected int addRawCapDataSink(int type, AudioDeviceNotify callback) {
        return engine().register(callback);
    }

    @Implementation
    protected void removeRawCapDataSink(int id) {
        engine().unregister(id);
    }
}

// Stand-in for the native meeting engine's audio energy detection (AudioEnergy): it keeps the
// detection settings; no sound reaches the stand-in device, so no energy is reported. See
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.AudioEnergy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(value = AudioEnergy.class, isInAndroidSdk = false)
public class ShadowAudioEnergy {

    private int handle;
    private final Map<String, Integer> settings = new HashMap<>();

    @Implementation
    protected synchronized int startAudioEnergy(AudioEnergy.AudioEnergyNotify callback) {
        if (handle == 0) {
            handle = MeetingEngine.get().register(callback);
        }
        return handle;
    }

    @Implementation
    protected synchronized void stopAudioEnergy() {
        MeetingEngine.get().unregister(handle);
        handle = 0;
    }

    @Implementation
    protected synchronized void destroy(int obj) {
        MeetingEngine.get().unregister(obj);
        if (obj == handle) {
            handle = 0;
        }
    }

    @Implementation
    protected synchronized void setEnergyInterval(int interval) {
        settings.put("energyInterval", interval);
    }

    @Implementation
    protected synchronized void setCallbackInterval(int interval) {
        settings.put("callbackInterval", interval);
    }

    @Implementation
    protected synchronized void setInfluenceValue(int value) {
        settings.put("influenceValue", value);
    }

    @Implementation
    protected synchronized void setEffectiveValue(int value) {
        settings.put("effectiveValue", value);
    }

    @Implementation
    protected synchronized boolean isStart() {
        return handle != 0;
    }
}

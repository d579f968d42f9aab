// Stand-in for RongCloud RTC's RongRTCLocalSourceManager: the listeners that see each microphone
// buffer before it is sent.
package cn.rongcloud.rtc.stream.local;

import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongRTCLocalSourceManager {
    private static final RongRTCLocalSourceManager INSTANCE = new RongRTCLocalSourceManager();
    private final List<OnAudioBufferAvailableListener> listeners = new CopyOnWriteArrayList<>();

    public static RongRTCLocalSourceManager getInstance() {
        return INSTANCE;
    }

    public void registerAudioBufferListener(OnAudioBufferAvailableListener listener) {
        listeners.add(listener);
    }

    public void unregisterAudioBufferListener(OnAudioBufferAvailableListener listener) {
        listeners.remove(listener);
    }

    /** Hands one captured buffer to every listener in turn. */
    public void onAudioBuffer(ByteBuffer buffer, int size, int sampleRate, int channels, int audioFormat) {
        for (OnAudioBufferAvailableListener l : listeners) {
            l.onAudioBuffer(buffer, size, sampleRate, channels, audioFormat);
        }
    }
}

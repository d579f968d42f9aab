// Stand-in for the native meeting engine's media receiver (MultiAvmp): it keeps which user
// streams are received, into which sink (audio source or render), and whether each is paused.
// See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.MultiAvmp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(value = MultiAvmp.class, isInAndroidSdk = false)
public class ShadowMultiAvmp {

    /** Received streams by "user:mediaType:mediaId": {sink, paused}. */
    public final Map<String, Object[]> streams = new HashMap<>();

    @Implementation
    protected synchronized void startRecvMedia(long userId, byte mediaType, byte mediaId, long sink) {
        streams.put(userId + ":" + mediaType + ":" + mediaId, new Object[]{sink, false});
    }

    @Implementation
    protected synchronized void stopRecvMedia(long userId, byte mediaType, byte mediaId) {
        streams.remove(userId + ":" + mediaType + ":" + mediaId);
    }

    @Implementation
    protected synchronized void pauseRecvMedia(long userId, byte mediaType, byte mediaId, boolean pause) {
        Object[] stream = streams.get(userId + ":" + mediaType + ":" + mediaId);
        if (stream != null) {
            stream[1] = pause;
        }
    }
}

// Stand-in for the native meeting engine's face identification (AICore): it keeps the listener and
// the streams being identified; the stand-in has no face server, so none is identified. See
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.FaceFeature;
import com.drabefen.nativeapi.adaptor.ServerParam;
import com.drabefen.nativeapi.interfaces.AICore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

@Implements(value = AICore.class, isInAndroidSdk = false)
public class ShadowAICore {

    private final Set<String> identifying = new HashSet<>();

    @Implementation
    protected synchronized void nativeStartIdentifyFace(long videoStreamID, int videoSrcNo, ServerParam params) {
        identifying.add(videoStreamID + ":" + videoSrcNo);
    }

    @Implementation
    protected synchronized void nativeStopIdentifyFace(long videoStreamID, int videoSrcNo) {
        identifying.remove(videoStreamID + ":" + videoSrcNo);
    }

    @Implementation
    protected static int nativeSetLocalInfo(int platform, int lang, long cid, String token, AICore.JniListener listener) {
        return MeetingEngine.get().register(listener);
    }

    @Implementation
    protected static void nativeCleanLocalInfo(int id) {
        MeetingEngine.get().unregister(id);
    }

    @Implementation
    protected synchronized void nativeIdentifyFaceFeature(long videoStreamID, int videoSrcNo, ServerParam params, FaceFeature[] features) {
        identifying.add(videoStreamID + ":" + videoSrcNo);
    }
}

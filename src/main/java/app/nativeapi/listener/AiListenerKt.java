package app.nativeapi.listener;

import com.drabefen.nativeapi.adaptor.FaceFeatureData;
import com.drabefen.nativeapi.adaptor.IdentifyData;
import com.drabefen.nativeapi.adaptor.ServerParam;
import com.drabefen.nativeapi.interfaces.AICore;

// AICore.Listener 默认方法的空实现
public final class AiListenerKt {
    /**
     * All defaults drop their arguments, so face results, feature arrays and state changes are
     * ignored unless the listener overrides them.
     */
    public static void $default$onIdentifyFace(AICore.Listener listener, IdentifyData identifyData) {}

    public static void $default$onIdentifyFaceFeature(AICore.Listener listener, long frameNo, int featureCount,
            FaceFeatureData[] faceFeatureData) {}

    public static void $default$onStateChange(AICore.Listener listener, ServerParam server, int state,
            int errorStatus) {}
}

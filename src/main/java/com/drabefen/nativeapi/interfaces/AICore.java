/*
 * Singleton bridge to native face identification. init hands the one JniListenerImpl to
 * nativeSetLocalInfo and keeps the returned id, and release passes that id to
 * nativeCleanLocalInfo. startIdentify, stopIdentify and identifyFeature forward a stream id and
 * source number to native calls. Native code reports back through the JniListener methods, and
 * JniListenerImpl fans state, face data and feature results out to every non-null Listener in its
 * list.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.FaceFeature;
import com.drabefen.nativeapi.adaptor.FaceFeatureData;
import com.drabefen.nativeapi.adaptor.IdentifyData;
import com.drabefen.nativeapi.adaptor.ServerParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AICore {
    public static final int CODE_OK = 0;
    public static final int NO_ID = 0;

    public static final int SERVER_STATE_CONN_FAIL = 0;  // 连接失败
    public static final int SERVER_STATE_CONN_BREAK = 1;  // 连接断开
    public static final int SERVER_STATE_LOGIN_FAIL = 2;  // 登录失败
    public static final int SERVER_STATE_LOGIN_SUCCESS = 3;  // 登录成功

    public static final String TAG = "AICore";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    public static volatile AICore instance;
    /**
     * Stays NO_ID until init stores the id returned by nativeSetLocalInfo, and release passes
     * whatever value it holds at that time.
     */
    public int globalListenerId = NO_ID;
    /**
     * The single receiver handed to native in init. Listeners added before or after init are all
     * reached, because each callback reads the list as it is at that moment.
     */
    public final JniListenerImpl globalListeners = new JniListenerImpl();

    public interface Listener {
        void onStateChange(ServerParam params, int state, int reason);

        void onIdentifyFace(IdentifyData data);

        void onIdentifyFaceFeature(long uid, int videoId, FaceFeatureData[] datas);
    }

    public interface JniListener {
        void onSeverState(ServerParam params, int state, int reason);

        void onIdentifyFaceData(IdentifyData data);

        void onStartIdentifyFace(int result, long uid, int videoId);

        void onIdentifyFaceFeature(long uid, int videoId, FaceFeatureData[] datas);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check under the lock stops two racing threads from each creating one.
     */
    public static AICore getInstance() {
        if (instance == null) {
            synchronized (AICore.class) {
                if (instance == null) {
                    instance = new AICore();
                }
            }
        }
        return instance;
    }


    public void init(int platform, int lang, long cid) {
        // The token argument is always the empty string here. Calling init again overwrites
        // globalListenerId, so only the latest id reaches release.
        globalListenerId = nativeSetLocalInfo(platform, lang, cid, "", globalListeners);
    }

    public void release() {
        nativeCleanLocalInfo(globalListenerId);
    }

    public void startIdentify(long videoStreamID, int videoSrcNo, ServerParam params) {
        // Fails fast with a NullPointerException carrying the message "params is null" before any
        // native call is made.
        Objects.requireNonNull(params, "params is null");

        nativeStartIdentifyFace(videoStreamID, videoSrcNo, params);
    }

    public void stopIdentify(long videoStreamID, int videoSrcNo) {
        nativeStopIdentifyFace(videoStreamID, videoSrcNo);
    }

    public void addListener(Listener listener) {
        globalListeners.addListener(listener);
    }

    public void removeListener(Listener listener) {
        globalListeners.removeListener(listener);
    }

    public void identifyFeature(long videoStreamID, int videoSrcNo, ServerParam param, FaceFeature[] features) {
        // A null or zero-length array returns without calling native, so native code only ever
        // sees at least one feature.
        if (features == null || features.length <= 0) {
            return;
        }
        nativeIdentifyFaceFeature(videoStreamID, videoSrcNo, param, features);
    }

    /**
     * The private constructor means only AICore can create one, which in the shown code happens
     * once, in the globalListeners field.
     */
    public static class JniListenerImpl implements AICore.JniListener {
        /**
         * Copy-on-write list, so a listener may be added or removed while a callback iterates
         * on another thread.
         */
        public List<AICore.Listener> listeners = new CopyOnWriteArrayList<>();

        private JniListenerImpl() {

        }

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }


        @Override
        public void onSeverState(ServerParam params, int state, int reason) {
            // Iterates over a snapshot of the copy-on-write list and skips null entries, so a null
            // passed to addListener is never called.
            for (AICore.Listener listener : listeners) {
                if (listener != null) {
                    listener.onStateChange(params, state, reason);
                }
            }
        }

        @Override
        public void onIdentifyFaceData(IdentifyData data) {
            for (AICore.Listener listener : listeners) {
                if (listener != null) {
                    listener.onIdentifyFace(data);
                }
            }
        }

        @Override
        public void onStartIdentifyFace(int result, long uid, int videoId) {
            String.format(Locale.US, "onStartIdentifyFace: errCode = %d, userId = %d, videoId = %d", result, uid, videoId);
        }

        @Override
        public void onIdentifyFaceFeature(long uid, int videoId, FaceFeatureData[] datas) {
            for (AICore.Listener listener : listeners) {
                if (listener != null) {
                    listener.onIdentifyFaceFeature(uid, videoId, datas);
                }
            }
        }

    }


    private native void nativeStartIdentifyFace(long videoStreamID, int videoSrcNo, ServerParam params);

    private native void nativeStopIdentifyFace(long videoStreamID, int videoSrcNo);

    public static native int nativeSetLocalInfo(int platform, int lang, long cid, String token, JniListener listener);

    public static native void nativeCleanLocalInfo(int id);

    private native void nativeIdentifyFaceFeature(long videoStreamID, int videoSrcNo, ServerParam params, FaceFeature[] features);
}

/*
 * Implements the public engine API by translating each call into calls on the lower-level
 * CenterManager, RongRTCEngine and RongRTCCapture singletons, and wrapping their room and stream
 * objects in the api-level types. init must run first: it stores the Context that file streams
 * need and sets up CenterManager. Joining a room caches an RCRoomImpl in room, and leaveRoom
 * clears it on either outcome. The default camera and microphone streams are created lazily and
 * cached until unInit disposes them. unInit then shuts CenterManager down and releases the event
 * listener wrapper, so errors reported afterwards through engineError are dropped.
 */
package cn.rongcloud.rtc.center;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.JoinLiveUICallBack;
import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;
import cn.rongcloud.rtc.center.config.RCVideoConfigImpl;
import cn.rongcloud.rtc.center.stream.RCCameraOutputStreamImpl;
import cn.rongcloud.rtc.center.stream.RCFileVideoOutStreamImpl;
import cn.rongcloud.rtc.center.stream.RCMicOutputStreamImpl;
import cn.rongcloud.rtc.center.stream.RCOutputStreamImpl;
import cn.rongcloud.rtc.center.stream.RCRTCAudioInputStreamImpl;
import cn.rongcloud.rtc.center.stream.RCVideoInputStreamImpl;
import cn.rongcloud.rtc.center.stream.RCVideoOutStreamImpl;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.room.RongRTCRoomConfig;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.stream.remote.RongRTCLiveAVInputStream;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.common.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RCEngineImpl extends RCRTCEngine {

    public static final String TAG = "RCEngineImpl";
    /**
     * Used with String.matches, which must match the whole tag, so "cam2" passes while "cam_2" or
     * "cam 2" fail.
     */
    public static final String STREAM_TAG_REGEX = "^[A-Za-z0-9]+";
    /**
     * Holds the listener set by registerEventListener; engineError forwards errors through it and
     * is a no-op while it is null.
     */
    public RCEngineEventListenerWrapper engineEventListenerWrapper;
    /**
     * createVideoStream does not add to this list; deleteOutputStream only removes from it.
     */
    public List<RCVideoOutStreamImpl> videoOutStreams = new ArrayList<>();
    public RCCameraOutputStreamImpl cameraOutputStream;
    public RCMicOutputStreamImpl defaultAudioStream;
    /**
     * Set by a successful joinRoom, and read by getRoom and leaveRoom; it is null when no room is
     * joined.
     */
    public RCRoomImpl room;
    /**
     * Stored by init and passed to every file video stream, so init must run before
     * createFileVideoOutputStream.
     */
    public Context context;

    /**
     * Private, so instances come only from RCRTCEngineCreator.
     */
    private RCEngineImpl() {


    }

    @Override
    public void init(Context context, RCRTCConfig rctcConfig) {
        // The Context is stored before anything else so it is set even if a later step throws.
        this.context = context;

        // Config setup runs before the passed config is read, and initRTC runs after it; with a
        // null config only these two steps run.
        CenterManager.getInstance().initConfig(context);
        if (rctcConfig != null) {
            // The cast requires the concrete RCRTCConfigImpl; any other RCRTCConfig implementation
            // throws ClassCastException here.
            parseRTCConfig((RCRTCConfigImpl) rctcConfig);
        }
        CenterManager.getInstance().initRTC();

    }

    /**
     * Each option is copied into the builder only when isLocalSetted is true, so options the
     * caller never set keep the builder's own defaults.
     */
    private void parseRTCConfig(RCRTCConfigImpl rctcConfig) {
        RongRTCConfig.Builder builder = new RongRTCConfig.Builder();
        //音频部分
        if (rctcConfig.isMicrophoneEnable().isLocalSetted()) {
            builder.enableMicrophone(rctcConfig.isMicrophoneEnable().getValue());
        }

        if (rctcConfig.getAudioBitrate().isLocalSetted()) {
            builder.setAudioBitrate(rctcConfig.getAudioBitrate().getValue());
        }

        if (rctcConfig.getAudioSampleRate().isLocalSetted()) {
            builder.setAudioSampleRate(rctcConfig.getAudioSampleRate().getValue());
        }

        if (rctcConfig.isStereo().isLocalSetted()) {
            builder.enableStereo(rctcConfig.isStereo().getValue());
        }

        if (rctcConfig.isEncoderHighProfile().isLocalSetted()) {
            builder.enableHardWareEncodeHighProfile(rctcConfig.isEncoderHighProfile().getValue());
        }

        //视频部分
        if (rctcConfig.isHardWareDecoder().isLocalSetted()) {
            builder.enableHardWareDecode(rctcConfig.isHardWareDecoder().getValue());
        }
        if (rctcConfig.getEncoderColor().isLocalSetted()) {
            builder.setHardWareEncodeColor(rctcConfig.getEncoderColor().getValue());
        }
        if (rctcConfig.getEncoderFrameRate().isLocalSetted()) {
            builder.setHardWareEncodeFrameRate(rctcConfig.getEncoderFrameRate().getValue());
        }
        if (rctcConfig.isEncoderTexture().isLocalSetted()) {
            builder.enableVideoTexture(rctcConfig.isEncoderTexture().getValue());
        }

        if (rctcConfig.isEncoderTexture().isLocalSetted()) {
            // Converts the config's bitrate-mode enum to its int value and looks it up with
            // RongRTCConfig.VideoBitrateMode.valueOf.
            builder.setHardWareEncodeBitrateMode(
                    RongRTCConfig.VideoBitrateMode.valueOf(rctcConfig.getEncoderBitMode().getValue().getValue()));
        }

        if (rctcConfig.isHardWareEncoder().isLocalSetted()) {
            builder.enableHardWareEncode(rctcConfig.isHardWareEncoder().getValue());
        }

        if (rctcConfig.getDecoderColor().isLocalSetted()) {
            builder.setHardWareDecodeColor(rctcConfig.getDecoderColor().getValue());
        }
        //公共部分
        if (rctcConfig.isAutoReconnect().isLocalSetted()) {
            builder.enableAutoReconnect(rctcConfig.isAutoReconnect().getValue());
        }

        if (rctcConfig.isSelfCertificate().isLocalSetted()) {
            builder.enableHttpsSelfCertificate(rctcConfig.isSelfCertificate().getValue());
        }

        if (rctcConfig.getCustomizedCameraParameter().isLocalSetted()) {
            builder.setCustomizedCameraParameter(rctcConfig.getCustomizedCameraParameter().getValue());
        }
        if (rctcConfig.getStatusReportInterval().isLocalSetted()) {
            builder.setStatusReportInterval(rctcConfig.getStatusReportInterval().getValue());
        }
    }

    @Override
    public void unInit() {
        RLog.d(TAG, "unInit: ");

        // Default streams are disposed while CenterManager is still initialised, before it is shut
        // down on the next line.
        deleteOutputStream();

        CenterManager.getInstance().unInit();
        internalRelease();
    }

    @Override
    public String getClientId() {
        return CenterManager.getInstance().getClientId();
    }

    @Override
    public void joinRoom(String roomId, RCRTCRoomType roomType, final IRCRTCResultDataCallback<RCRTCRoom> callBack) {
        // The room type and media type are turned into ints and mapped to RongRTCRoomConfig enums
        // with valueOf.
        RongRTCRoomConfig config = new RongRTCRoomConfig.Builder()
                .setRoomType(RongRTCRoomConfig.RoomType.valueOf(roomType.roomTypeValue()))
                .setLiveType(RongRTCRoomConfig.LiveType.valueOf(roomType.getMediaType()))
                .build();

        RongRTCEngine.getInstance().joinRoom(roomId, config, new JoinRoomUICallBack() {
            @Override
            public void onUiSuccess(RongRTCRoom rongRTCRoom) {
                // The wrapper is cached before the callback runs, so getRoom and leaveRoom see it
                // even inside onSuccess; a failed join leaves the cached room unchanged.
                room = new RCRoomImpl(rongRTCRoom);
                // callBack is used without a null check here and in onUiFailed, so it must be
                // non-null.
                callBack.onSuccess(room);
            }

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                callBack.onFailed(rtcErrorCode);
            }
        });
    }

    @Override
    public void joinRoom(String roomId, final IRCRTCResultDataCallback<RCRTCRoom> callBack) {
        RongRTCEngine.getInstance().joinRoom(roomId, new JoinRoomUICallBack() {
            @Override
            public void onUiSuccess(RongRTCRoom rongRTCRoom) {
                room = new RCRoomImpl(rongRTCRoom);
                callBack.onSuccess(room);
            }

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                callBack.onFailed(rtcErrorCode);
            }
        });
    }

    @Override
    public void leaveRoom(final IRCRTCResultCallback callBack) {
        // With no joined room, leaving succeeds at once and the lower engine is not called; a null
        // callBack is allowed.
        if (room == null) {
            if (callBack != null)
                callBack.onSuccess();
            return;
        }
        RongRTCEngine.getInstance().quitRoom(room.getRoomId(), new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
                // The room is cleared on success and on failure alike, so after any quit attempt
                // getRoom returns null.
                if (room != null) {
                    room.clearRoom();
                    room = null;
                }
                if (callBack != null)
                    callBack.onSuccess();
            }

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                if (room != null) {
                    room.clearRoom();
                    room = null;
                }
                if (callBack != null)
                    callBack.onFailed(rtcErrorCode);
            }
        });
    }

    @Override
    public RCRTCRoom getRoom() {
        return room;
    }

    @Override
    public void setMediaServerUrl(String url) {
        RongRTCEngine.getInstance().setMediaServerUrl(url);
    }

    @Override
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(String filePath, boolean isLocalPlay, boolean autoRepeat, String streamTag, RCRTCVideoStreamConfig videoConfig) {
        // Rejects empty tags, tags with characters other than ASCII letters and digits, and the
        // tag reserved for the default streams, returning null instead of a stream.
        if (TextUtils.isEmpty(streamTag) || !streamTag.matches(STREAM_TAG_REGEX) || "RongCloudRTC".equals(streamTag)) {
            FinLog.e(TAG, "stream tag is illegal, it must be : [A-Za-z0-9]");
            return null;
        }

        // The file stream gets the same fps, resolution and bitrate setup as a camera-less video
        // stream, but unlike createVideoStream no stream id is set on it.
        RongRTCAVOutputStream fileOutputStream = createAVOutputStream(streamTag, videoConfig, RCRTCMediaType.VIDEO);

        RCFileVideoOutStreamImpl fileStream = new RCFileVideoOutStreamImpl(context,
                filePath, isLocalPlay, autoRepeat, streamTag, fileOutputStream);
        fileStream.setVideoConfig(videoConfig);
        return fileStream;
    }

    @Override
    public synchronized RCRTCVideoOutputStream createVideoStream(String streamTag, RCRTCVideoStreamConfig videoConfig) {
        if (TextUtils.isEmpty(streamTag) || !streamTag.matches(STREAM_TAG_REGEX) || "RongCloudRTC".equals(streamTag)) {
            FinLog.e(TAG, "stream tag is illegal, it must be : [A-Za-z0-9]");
            return null;
        }
        RongRTCAVOutputStream rongRTCAVOutputStream = createAVOutputStream(streamTag, videoConfig, RCRTCMediaType.VIDEO);
        RCVideoOutStreamImpl videoOutStream = new RCVideoOutStreamImpl(streamTag, RCRTCMediaType.VIDEO, rongRTCAVOutputStream);
        // The stream id joins the user id and the tag with an underscore, e.g. user "u1" and tag
        // "cam2" give "u1_cam2".
        String streamId = String.format("%s_%s", CenterManager.getInstance().getUserId(), streamTag);
        videoOutStream.setStreamId(streamId);
        videoOutStream.setVideoConfig(videoConfig);

        // Logs the resolution label, or null when no config was passed.
        FinLog.e(TAG, "createVideoStream . " + (videoConfig != null ? videoConfig.getVideoResolution().getLabel() : null));
        return videoOutStream;
    }

    /**
     * A null config is replaced by a default RCVideoConfigImpl; a non-null one must be an
     * RCVideoConfigImpl or the cast throws.
     */
    private RongRTCAVOutputStream createAVOutputStream(String streamTag, RCRTCVideoStreamConfig videoConfig, RCRTCMediaType type) {
        RCVideoConfigImpl rcVideoConfig;
        if (videoConfig == null) {
            rcVideoConfig = new RCVideoConfigImpl();
            videoConfig = rcVideoConfig;
        } else {
            rcVideoConfig = (RCVideoConfigImpl) videoConfig;
        }
        // The bitrate range is applied to the shared capture singleton as well as to the new
        // stream, so it affects capture for every stream.
        RongRTCCapture.getInstance().setBitrate(rcVideoConfig.getMinRate(), rcVideoConfig.getMaxRate());

        // The lower stream is always built as VIDEO with the given tag.
        RongRTCAVOutputStream rongRTCAVOutputStream = new RongRTCAVOutputStream(RCRTCMediaType.VIDEO, streamTag);
        rongRTCAVOutputStream.setVideoFps(videoConfig.getVideoFps());
        rongRTCAVOutputStream.setVideoResolution(videoConfig.getVideoResolution());
        rongRTCAVOutputStream.setBitrate(rcVideoConfig.getMinRate(), rcVideoConfig.getMaxRate());
        return rongRTCAVOutputStream;
    }

    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {

        // Created on first call and reused until unInit disposes it; it wraps the shared
        // RongRTCCapture instead of a new output stream.
        if (cameraOutputStream == null) {
            // Uses the reserved default tag, so the id has the form "<userId>_" followed by that
            // tag, the same id the default audio stream gets.
            String streamId = String.format("%s_%s", CenterManager.getInstance().getUserId(), "RongCloudRTC");
            cameraOutputStream = new RCCameraOutputStreamImpl("RongCloudRTC",
                    RCRTCMediaType.VIDEO, RongRTCCapture.getInstance());
            cameraOutputStream.setStreamId(streamId);
        }
        return cameraOutputStream;
    }

    @Override
    public synchronized RCRTCMicOutputStream getDefaultAudioStream() {
        // Synchronized lazy creation ensures concurrent callers get one shared microphone stream.
        if (defaultAudioStream == null) {
            String streamId = String.format("%s_%s", CenterManager.getInstance().getUserId(), "RongCloudRTC");
            RongRTCAVOutputStream rongRTCAVOutputStream = new RongRTCAVOutputStream(RCRTCMediaType.AUDIO, "RongCloudRTC");
            defaultAudioStream = new RCMicOutputStreamImpl("RongCloudRTC", RCRTCMediaType.AUDIO, rongRTCAVOutputStream);
            defaultAudioStream.setStreamId(streamId);
        }
        return defaultAudioStream;
    }

    @Override
    public synchronized void deleteOutputStream(RCOutputStreamImpl stream, IRCRTCResultCallback callBack) {
        // The stream is disposed first, then dropped from videoOutStreams; removing a stream not
        // in the list does nothing.
        stream.dispose();
        videoOutStreams.remove(stream);
    }

    /**
     * Disposes and forgets both cached default streams, so the next getDefault call after this
     * builds fresh ones.
     */
    private synchronized void deleteOutputStream() {
        if (defaultAudioStream != null) {
            defaultAudioStream.dispose();
            defaultAudioStream = null;
        }
        if (cameraOutputStream != null) {
            cameraOutputStream.dispose();
            cameraOutputStream = null;
        }


    }


    @Override
    public void registerEventListener(IRCRTCEngineEventListener engineEventsListener) {
        // A null listener is ignored and keeps the existing wrapper; a non-null one gets a new
        // wrapper that replaces the old one.
        if (engineEventsListener != null)
            engineEventListenerWrapper = new RCEngineEventListenerWrapper(null, engineEventsListener);
    }

    @Override
    public void unregisterEventListener() {

        // Only the inner listener is cleared; the wrapper stays, so engineError still reaches it
        // but nothing is delivered.
        if (engineEventListenerWrapper != null)
            engineEventListenerWrapper.setEventsListener(null);

    }

    @Override
    public void registerStatusReportListener(final IRCRTCStatusReportListener statusReportListener) {
        // Each call registers a new adapter that forwards the three report callbacks; the null
        // checks let a null listener be registered as an adapter that forwards nothing.
        CenterManager.getInstance().registerStatusReportListener(new RongRTCStatusReportListener() {
            @Override
            public void onAudioInputLevel(String level) {
                if (statusReportListener != null)
                    statusReportListener.onAudioInputLevel(level);
            }

            @Override
            public void onAudioReceivedLevel(HashMap<String, String> levels) {
                if (statusReportListener != null)
                    statusReportListener.onAudioReceivedLevel(levels);
            }

            @Override
            public void onConnectionStats(StatusReport statusReport) {
                if (statusReportListener != null)
                    statusReportListener.onConnectionStats(statusReport);
            }

        });

    }

    @Override
    public void unregisterStatusReportListener() {
        // Passing null to the manager is how all status report listeners are unregistered.
        CenterManager.getInstance().unRegisterStatusReportListener(null);
    }

    @Override
    public void subscribeLiveStream(String mainUrl, RCRTCRoomType roomType, final IRCRTCResultDataCallback<List<RCRTCInputStream>> callBack) {
        // Collects the audio and video input streams as they arrive; the same list is handed to
        // onSuccess.
        final List<RCRTCInputStream> l = new ArrayList<>();
        RongRTCEngine.getInstance().subscribeLiveAVStream(mainUrl, RongRTCRoomConfig.LiveType.valueOf(roomType.getMediaType()), new JoinLiveUICallBack() {
            // Set by whichever of the audio or video stream arrives first, so the second arrival
            // triggers onSuccess with both streams in the list.
            boolean av_readyed = false;

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                callBack.onFailed(rtcErrorCode);
            }

            // Success is reported from the stream callbacks instead, once the required streams
            // have arrived.
            @Override
            public void onUiSuccess() {

            }

            @Override
            public void onUiAudioStreamReceived(RongRTCLiveAVInputStream rongRTCLiveAVInputStream) {
                RCRTCAudioInputStreamImpl inputStream = new RCRTCAudioInputStreamImpl((rongRTCLiveAVInputStream));
                l.add(inputStream);
                // For an audio-only live room every audio arrival reports success at once;
                // otherwise the first arrival only sets the flag.
                if (roomType == RCRTCRoomType.LIVE_AUDIO || av_readyed) {
                    callBack.onSuccess(l);
                } else {
                    av_readyed = true;
                }

            }

            @Override
            public void onUiVideoStreamReceived(RongRTCLiveAVInputStream rongRTCLiveAVInputStream) {
                RCVideoInputStreamImpl inputStream = new RCVideoInputStreamImpl(rongRTCLiveAVInputStream);
                l.add(inputStream);
                //纯音频直播流直接回调；其他情况等音视频流都到达后再回调
                if (roomType == RCRTCRoomType.LIVE_AUDIO || av_readyed) {
                    callBack.onSuccess(l);
                } else {
                    av_readyed = true;
                }
            }

        });

    }

    @Override
    public void unsubscribeLiveStream(String liveUrl, final IRCRTCResultCallback callBack) {
        RongRTCEngine.getInstance().unsubscribeLiveAVStream(liveUrl, new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
                // callBack is used without a null check, so it must be non-null.
                callBack.onSuccess();
            }

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                callBack.onFailed(rtcErrorCode);
            }

        });
    }


    @Override
    public void enableSpeaker(boolean enable) {
        RongRTCCapture.getInstance().setEnableSpeakerphone(enable);
    }

    /**
     * Forwards an engine error to the registered wrapper, or drops it when none is registered.
     */
    public void engineError(RTCErrorCode rtcErrorCode) {
        if (engineEventListenerWrapper != null)
            engineEventListenerWrapper.onError(rtcErrorCode);
    }


    /**
     * 内部释放资源
     */
    private void internalRelease() {
        // The wrapper is released and then dropped, so engineError after unInit does nothing until
        // a listener is registered again.
        if (engineEventListenerWrapper != null)
            engineEventListenerWrapper.release();

        engineEventListenerWrapper = null;
    }

    /**
     * Creator passed to the engine base type; it is the only way to build this class, because the
     * constructor is private.
     */
    public static class RCRTCEngineCreator extends RongRTCEngineCreator {
        @Override
        public RCRTCEngine create() {
            return new RCEngineImpl();
        }
    }
}

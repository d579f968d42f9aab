// Stand-in for RongCloud RTC's RCRTCEngine: the engine API the RTC center's RCEngineImpl
// implements.
package cn.rongcloud.rtc.api;

import android.content.Context;

import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.center.stream.RCOutputStreamImpl;

import java.util.List;

public abstract class RCRTCEngine {
    public abstract void init(Context context, RCRTCConfig config);

    public abstract void unInit();

    public abstract String getClientId();

    public abstract void joinRoom(String roomId, RCRTCRoomType roomType, IRCRTCResultDataCallback<RCRTCRoom> callBack);

    public abstract void joinRoom(String roomId, IRCRTCResultDataCallback<RCRTCRoom> callBack);

    public abstract void leaveRoom(IRCRTCResultCallback callBack);

    public abstract RCRTCRoom getRoom();

    public abstract void setMediaServerUrl(String url);

    public abstract RCRTCFileVideoOutputStream createFileVideoOutputStream(String filePath, boolean isLocalPlay, boolean autoRepeat, String streamTag, RCRTCVideoStreamConfig videoConfig);

    public abstract RCRTCVideoOutputStream createVideoStream(String streamTag, RCRTCVideoStreamConfig videoConfig);

    public abstract RCRTCCameraOutputStream getDefaultVideoStream();

    public abstract RCRTCMicOutputStream getDefaultAudioStream();

    public abstract void deleteOutputStream(RCOutputStreamImpl stream, IRCRTCResultCallback callBack);

    public abstract void registerEventListener(IRCRTCEngineEventListener listener);

    public abstract void unregisterEventListener();

    public abstract void registerStatusReportListener(IRCRTCStatusReportListener listener);

    public abstract void unregisterStatusReportListener();

    public abstract void subscribeLiveStream(String url, RCRTCRoomType roomType, IRCRTCResultDataCallback<List<RCRTCInputStream>> callBack);

    public abstract void unsubscribeLiveStream(String url, IRCRTCResultCallback callBack);

    public abstract void enableSpeaker(boolean enable);
}

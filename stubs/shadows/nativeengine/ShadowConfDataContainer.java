// Stand-in for the native meeting engine's login cache and room data (ConfDataContainer): see
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.AngleCallback;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.INativeCrashNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

@Implements(value = ConfDataContainer.class, isInAndroidSdk = false)
public class ShadowConfDataContainer {

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected boolean init(String pszName, String pszPwd, String pszIp, String strRoomPwd) {
        synchronized (engine()) {
            LoginParam login = engine().loginCache();
            login.strLastUserName = pszName;
            login.strUserPassword = pszPwd;
            login.strLastServerAddr = pszIp;
            login.isSetServerAddr = pszIp != null && !pszIp.isEmpty();
            login.strRoomPassword = strRoomPwd;
            return true;
        }
    }

    @Implementation
    protected void release() {
        synchronized (engine()) {
            engine().loginCache = null;
            engine().networkCache = null;
        }
    }

    @Implementation
    protected LoginParam getLoginInfoFromCache() {
        synchronized (engine()) {
            return MeetingEngine.copy(engine().loginCache());
        }
    }

    @Implementation
    protected void setLoginInfoToCache(LoginParam param) {
        synchronized (engine()) {
            if (param != null) {
                engine().loginCache = MeetingEngine.copy(param);
            }
        }
    }

    @Implementation
    protected void saveLoginParamFromCache() {
        synchronized (engine()) {
            engine().write(engine().loginCache());
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> recvAudio() {
        synchronized (engine()) {
            return (Set<Long>) engine().values.computeIfAbsent("recvAudio", k -> new HashSet<Long>());
        }
    }

    @Implementation
    protected void startRecvUserAudio(long id) {
        synchronized (engine()) {
            recvAudio().add(id);
        }
    }

    @Implementation
    protected void stopRecvUserAudio(long id) {
        synchronized (engine()) {
            recvAudio().remove(id);
        }
    }

    @Implementation
    protected boolean startAudioCapture() {
        engine().values.put("audioCapture", true);
        return true;
    }

    /** The stand-in device has one microphone, so there is no sound direction to report: angle 0. */
    @Implementation
    protected float startSoundLocalization(AngleCallback mCallback) {
        engine().values.put("soundLocalization", mCallback);
        return 0f;
    }

    /** No sound reaches the stand-in device, so every energy level is 0. */
    @Implementation
    protected int getSourceAudioEnergy(long sourceID) {
        return 0;
    }

    @Implementation
    protected int getLocalAudioEnergy() {
        return 0;
    }

    @Implementation
    protected void stopSoundLocalization() {
        engine().values.remove("soundLocalization");
    }

    /** The local user's video is the applied capture param; other users send the default. */
    @Implementation
    protected VideoParam getVideoState(long userID) {
        synchronized (engine()) {
            Object applied = engine().values.get("videoParam");
            if (userID == engine().localUserId && applied != null) {
                return MeetingEngine.copy((VideoParam) applied);
            }
            return engine().user(userID) != null ? MeetingEngine.create(VideoParam.class) : null;
        }
    }

    @Implementation
    protected void setSoundLocalizationState(int type) {
        engine().values.put("soundLocalizationState", type);
    }

    @Implementation
    protected NetworkParam getLoginNetworkParamFromCache() {
        synchronized (engine()) {
            return MeetingEngine.copy(engine().networkCache());
        }
    }

    @Implementation
    protected void setLoginNetworkParamToCache(NetworkParam proxy) {
        synchronized (engine()) {
            if (proxy != null) {
                engine().networkCache = MeetingEngine.copy(proxy);
            }
        }
    }

    @Implementation
    protected RoomConfig getRoomConfig() {
        synchronized (engine()) {
            return engine().roomConfig != null ? MeetingEngine.copy(engine().roomConfig) : MeetingEngine.create(RoomConfig.class);
        }
    }

    @Implementation
    protected WbFileListItem[] getRoomFileList() {
        synchronized (engine()) {
            return MeetingEngine.copy(engine().files.toArray(new WbFileListItem[0]));
        }
    }

    @Implementation
    protected int getRoomFileListSize() {
        synchronized (engine()) {
            return engine().files.size();
        }
    }

    @Implementation
    protected void setAudioMute(boolean mute) {
        engine().values.put("audioMute", mute);
    }

    /** What a native crash shows the app: the crash handler registered with NativeCrashHelper is told. */
    @Implementation
    protected void nativeCrash() {
        Object notify = engine().values.get("crashNotify");
        if (notify instanceof INativeCrashNotify) {
            ((INativeCrashNotify) notify).onNativeCrash();
        }
    }

    @Implementation
    protected boolean setProxy(NetworkParam proxy) {
        synchronized (engine()) {
            if (proxy == null) {
                return false;
            }
            NetworkParam cache = engine().networkCache();
            cache.userProxy = proxy.userProxy;
            cache.proxy = MeetingEngine.copy(proxy.proxy);
            cache.strProxyAddr = proxy.strProxyAddr;
            return true;
        }
    }

    /** 0 when the proxy names an address to use or no proxy is asked for, -1 otherwise. */
    @Implementation
    protected int testProxy(NetworkParam proxy) {
        if (proxy == null) {
            return -1;
        }
        return !proxy.userProxy || (proxy.strProxyAddr != null && !proxy.strProxyAddr.isEmpty()) ? 0 : -1;
    }

    @Implementation
    protected boolean setAudioPlayState(boolean toPlay) {
        engine().values.put("audioPlay", toPlay);
        return true;
    }

    @Implementation
    protected void applyAudioParam(AudioParam param) {
        engine().values.put("audioParam", MeetingEngine.copy(param));
    }

    @Implementation
    protected boolean applyVideoParam(VideoParam param) {
        if (param == null) {
            return false;
        }
        engine().values.put("videoParam", MeetingEngine.copy(param));
        return true;
    }

    @Implementation
    protected boolean setCurrentRoomInfo(RoomInfo roomInfo) {
        synchronized (engine()) {
            if (roomInfo == null) {
                return false;
            }
            engine().room = MeetingEngine.copy(roomInfo);
            return true;
        }
    }

    @Implementation
    protected RoomInfo getCurrentRoomInfo() {
        synchronized (engine()) {
            return engine().room != null ? MeetingEngine.copy(engine().room) : MeetingEngine.create(RoomInfo.class);
        }
    }

    @Implementation
    protected void stopMediaShare(long ulUserID) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(ulUserID);
            if (user != null) {
                user.mediaShareState = RoomUserInfo.MEDIA_SHARE_NONE;
            }
        }
    }

    @Implementation
    protected boolean setCurrentRoomInfoByRoomID(long roomID, String roomNodeId) {
        synchronized (engine()) {
            RoomInfo room = MeetingEngine.create(RoomInfo.class);
            room.dwRoomID = roomID;
            room.strRoomNodeID = roomNodeId;
            engine().room = room;
            return true;
        }
    }

    @Implementation
    protected void exitMeetingRoom() {
        engine().leaveRoom();
    }
}

// Stand-in for the native meeting engine's saved configuration (ConfConfig): see MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.OemInfo;
import com.drabefen.nativeapi.adaptor.SysParam;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ConfConfig.class, isInAndroidSdk = false)
public class ShadowConfConfig {

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected LoginParam readLoginParam() {
        return engine().read(LoginParam.class);
    }

    @Implementation
    protected void writeLoginParam(LoginParam param) {
        engine().write(param);
    }

    @Implementation
    protected NetworkParam readNetworkParam() {
        return engine().read(NetworkParam.class);
    }

    @Implementation
    protected void writeNetworkParam(NetworkParam param) {
        engine().write(param);
    }

    @Implementation
    protected VideoParam readVideoParam(byte streamID) {
        synchronized (engine()) {
            Object saved = engine().videoParams.get(streamID);
            return saved != null ? MeetingEngine.copy((VideoParam) saved) : MeetingEngine.create(VideoParam.class);
        }
    }

    @Implementation
    protected void writeVideoParam(VideoParam param, byte streamID) {
        synchronized (engine()) {
            engine().videoParams.put(streamID, MeetingEngine.copy(param));
        }
    }

    @Implementation
    protected AudioParam readAudioParam() {
        return engine().read(AudioParam.class);
    }

    @Implementation
    protected void writeAudioParam(AudioParam param) {
        engine().write(param);
    }

    @Implementation
    protected SysParam readSysParam() {
        return engine().read(SysParam.class);
    }

    @Implementation
    protected void writeSysParam(SysParam param) {
        engine().write(param);
    }

    @Implementation
    protected OemInfo readOEMInfoParam() {
        return engine().read(OemInfo.class);
    }

    @Implementation
    protected void writeOEMInfoParam(OemInfo param) {
        engine().write(param);
    }

    /** Params are kept from the moment they are written, so saving has nothing left to do. */
    @Implementation
    protected void saveConfig() {
        engine().values.put("configSaved", System.currentTimeMillis());
    }

    @Implementation
    protected void setDeviceId(String deviceId) {
        engine().deviceId = deviceId;
    }

    @Implementation
    protected ClientConfig readClientConfig() {
        return engine().read(ClientConfig.class);
    }

    @Implementation
    protected void writeClientConfig(ClientConfig clientConfig) {
        engine().write(clientConfig);
    }

    @Implementation
    protected boolean isEqualOEMInfo(OemInfo compareData) {
        return MeetingEngine.same(engine().read(OemInfo.class), compareData);
    }
}

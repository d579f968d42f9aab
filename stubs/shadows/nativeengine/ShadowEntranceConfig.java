// Stand-in for the native meeting engine's entrance request (EntranceConfig): the entrance of the
// server the app names is that server itself, a private one of the engine's own version, whose
// config center is the local stand-in server (standin.server.OaServer) on that host. See
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = EntranceConfig.class, isInAndroidSdk = false)
public class ShadowEntranceConfig {

    @Implementation
    protected int startRequestEntranceConfig(EntranceConfigNotify callback) {
        MeetingEngine engine = MeetingEngine.get();
        int handle = engine.register(callback);
        String server = engine.serverAddress();
        String version = engine.read(ClientConfig.class).strClientVersion;
        engine.<EntranceConfigNotify>notify(handle, n -> {
            if (server.isEmpty()) {
                n.onEntranceConfigFailed(EntranceConfig.SESSION_EVENT_CREATE_FAIL);
            } else {
                n.onEntranceConfigRep(EntranceConfigNotify.SERVER_PRIVATE, version,
                        "http://" + server + ":" + standin.server.OaServer.PORT);
            }
        });
        return handle;
    }

    @Implementation
    protected void destroy(int obj) {
        MeetingEngine.get().unregister(obj);
    }
}

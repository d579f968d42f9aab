// Stand-in for the native meeting engine's entrance request (EntranceConfig): the entrance of the
// server the app names. The default server of the client config is the public meeting cloud, whose
// config center is the meeting_cloud_url setting (standin.server.MeetingCloudServer); a server the
// user set is a private one of the engine's own version, whose config center is on that host at the
// port of the server_url setting (standin.server.OaServer). See MeetingEngine.
package nativeengine;

import android.content.Context;

import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;
import com.wizhe.jytusm.R;

import okhttp3.HttpUrl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = EntranceConfig.class, isInAndroidSdk = false)
public class ShadowEntranceConfig {

    @Implementation
    protected int startRequestEntranceConfig(EntranceConfigNotify callback) {
        MeetingEngine engine = MeetingEngine.get();
        int handle = engine.register(callback);
        String server = engine.serverAddress();
        boolean userSet = engine.loginCache().isSetServerAddr;
        String version = engine.read(ClientConfig.class).strClientVersion;
        Context context = RuntimeEnvironment.getApplication();
        engine.<EntranceConfigNotify>notify(handle, n -> {
            if (server.isEmpty()) {
                n.onEntranceConfigFailed(EntranceConfig.SESSION_EVENT_CREATE_FAIL);
            } else if (!userSet) {
                n.onEntranceConfigRep(EntranceConfigNotify.SERVER_PUBLIC, version, context.getString(R.string.meeting_cloud_url));
            } else {
                n.onEntranceConfigRep(EntranceConfigNotify.SERVER_PRIVATE, version,
                        "http://" + server + ":" + HttpUrl.get(context.getString(R.string.server_url)).port());
            }
        });
        return handle;
    }

    @Implementation
    protected void destroy(int obj) {
        MeetingEngine.get().unregister(obj);
    }
}

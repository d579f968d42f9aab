// Stand-in for the native meeting engine's update check (ClientUpdate): the server the app names
// offers no newer client than the engine's own. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.ClientUpdate;
import com.drabefen.nativeapi.interfaces.ClientUpdateNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = ClientUpdate.class, isInAndroidSdk = false)
public class ShadowClientUpdate {

    @RealObject
    private ClientUpdate realObject;

    @Implementation
    protected int startUpdate(ClientUpdateNotify callback) {
        MeetingEngine engine = MeetingEngine.get();
        int handle = engine.register(callback);
        boolean noServer = engine.serverAddress().isEmpty();
        engine.<ClientUpdateNotify>notify(handle, n -> {
            if (noServer) {
                n.onCheckUpdateFail(MeetingEngine.ERROR_SESSION_CREATE);
            } else {
                n.onNotNeedUpdate();
            }
        });
        return handle;
    }

    /** A stopped check answers no more. */
    @Implementation
    protected void stop() {
        MeetingEngine.get().unregister(realObject.objId);
    }

    @Implementation
    protected void destroy(int obj) {
        MeetingEngine.get().unregister(obj);
    }
}

// Stand-in for the native meeting engine's terminal server session (TerminalOnlineServer): it
// connects to the address set in TerminalOnlineDataContainer, keeps bindings and terminal states.
// See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.TerminalConnectInfo;
import com.drabefen.nativeapi.interfaces.TerminalOnlineServer;
import com.drabefen.nativeapi.interfaces.TerminalOnlineServerNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Map;

@Implements(value = TerminalOnlineServer.class, isInAndroidSdk = false)
public class ShadowTerminalOnlineServer {

    @RealObject
    private TerminalOnlineServer realObject;

    private boolean connected;
    private final Map<String, Long> terminalStates = new HashMap<>();
    private String boundTerminal;

    private void tell(java.util.function.Consumer<TerminalOnlineServerNotify> call) {
        MeetingEngine.get().notify(realObject.jniObjID, call);
    }

    @Implementation
    protected int setNotify(TerminalOnlineServerNotify notify) {
        return MeetingEngine.get().register(notify);
    }

    @Implementation
    protected void destroy(int jniObjID) {
        MeetingEngine.get().unregister(jniObjID);
        connected = false;
    }

    /** 0: connecting, 1: already connected, 2: no server address to connect to. */
    @Implementation
    protected int connectToTerminalServer() {
        if (connected) {
            return 1;
        }
        Object info = MeetingEngine.get().values.get("terminalConnectInfo");
        String address = info == null ? null : ((TerminalConnectInfo) info).serverAddress;
        if (address == null || address.isEmpty()) {
            tell(TerminalOnlineServerNotify::onSessionCreateFailed);
            return 2;
        }
        connected = true;
        tell(n -> n.onConnectToTerminalServer(0));
        return 0;
    }

    /** 0: was not connected, 1: disconnecting. */
    @Implementation
    protected int disConnectToTerminalServer() {
        if (!connected) {
            return 0;
        }
        connected = false;
        tell(TerminalOnlineServerNotify::onSessionClosed);
        return 1;
    }

    @Implementation
    protected int operateQueryBind(boolean bind, String terminal) {
        boundTerminal = bind ? terminal : null;
        long userId = MeetingEngine.get().localUserId;
        tell(n -> n.onQueryBind(String.valueOf(userId), "0"));
        return 0;
    }

    @Implementation
    protected int updateTerminalState(String fieldKey, long dataType, long fieldContent) {
        terminalStates.put(fieldKey, fieldContent);
        tell(n -> n.onUpdateTerminalState(0));
        return 0;
    }
}

// Stand-in for the native meeting engine's terminal connection data (TerminalOnlineDataContainer):
// it keeps what the app sets. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.TerminalConnectInfo;
import com.drabefen.nativeapi.adaptor.TerminalDeviceInfo;
import com.drabefen.nativeapi.interfaces.TerminalOnlineDataContainer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TerminalOnlineDataContainer.class, isInAndroidSdk = false)
public class ShadowTerminalOnlineDataContainer {

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected boolean init(TerminalConnectInfo connectInfo) {
        if (connectInfo == null) {
            return false;
        }
        setTerminalConnectInfo(connectInfo);
        return true;
    }

    @Implementation
    protected void setTerminalConnectInfo(TerminalConnectInfo connectInfo) {
        engine().values.put("terminalConnectInfo", MeetingEngine.copy(connectInfo));
    }

    @Implementation
    protected void setTerminalDeviceInfo(TerminalDeviceInfo deviceInfo) {
        engine().values.put("terminalDeviceInfo", MeetingEngine.copy(deviceInfo));
    }

    @Implementation
    protected TerminalConnectInfo getTerminalConnectInfo() {
        Object info = engine().values.get("terminalConnectInfo");
        return info != null ? MeetingEngine.copy((TerminalConnectInfo) info) : MeetingEngine.create(TerminalConnectInfo.class);
    }

    @Implementation
    protected TerminalDeviceInfo getTerminalDeviceInfo() {
        Object info = engine().values.get("terminalDeviceInfo");
        return info != null ? MeetingEngine.copy((TerminalDeviceInfo) info) : MeetingEngine.create(TerminalDeviceInfo.class);
    }
}

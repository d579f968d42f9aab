// Stand-in for the native meeting engine's entry point (MeetingCore.init): see MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.MeetingCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MeetingCore.class, isInAndroidSdk = false)
public class ShadowMeetingCore {

    @Implementation
    protected void init(String libPath, String config, String publishPath, String logPath, int maxRecordOrientation) {
        MeetingEngine.get().init(libPath, config, publishPath, logPath, maxRecordOrientation);
    }
}

// Stand-in for the native meeting engine's crash capture (NativeCrashHelper): it keeps the crash
// folder and the handler, which ConfDataContainer.nativeCrash tells. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.INativeCrashNotify;
import com.drabefen.nativeapi.interfaces.NativeCrashHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(value = NativeCrashHelper.class, isInAndroidSdk = false)
public class ShadowNativeCrashHelper {

    @Implementation
    protected boolean initNative(String crashDir, INativeCrashNotify notify) {
        if (crashDir == null || !new File(crashDir).isDirectory()) {
            return false;
        }
        MeetingEngine.get().values.put("crashDir", crashDir);
        MeetingEngine.get().values.put("crashNotify", notify);
        return true;
    }
}

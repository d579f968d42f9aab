// Stand-in for the native meeting engine's side of the online HTTP requests
// (OnlineManagerRequest.onRequestCompleted): the engine keeps each result. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.OnlineManagerRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = OnlineManagerRequest.class, isInAndroidSdk = false)
public class ShadowOnlineManagerRequest {

    @Implementation
    protected void onRequestCompleted(int taskID, String result, int length) {
        MeetingEngine.get().values.put("onlineRequestResult", new Object[]{taskID, result, length});
    }
}

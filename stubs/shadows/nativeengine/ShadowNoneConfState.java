// Stand-in for the native meeting engine's pre-login state (NoneConfState): it picks account or
// room-number login from the cached login param. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.NoneConfState;
import com.drabefen.nativeapi.interfaces.NoneConfStateNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = NoneConfState.class, isInAndroidSdk = false)
public class ShadowNoneConfState {

    /** LoginParam.userLoginType of a room-number (anonymous) login; 1 is an account login. */
    public static final int LOGIN_TYPE_ROOM_ID = 2;

    @RealObject
    private NoneConfState realObject;

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected int setUICallBack(NoneConfStateNotify notify) {
        return engine().register(notify);
    }

    @Implementation
    protected void startLoginServer() {
        boolean byRoomId = engine().loginCache().userLoginType == LOGIN_TYPE_ROOM_ID;
        engine().<NoneConfStateNotify>notify(realObject.jniObjID,
                n -> {
                    if (byRoomId) {
                        n.didUseRoomIDLogin();
                    } else {
                        n.didUseAcountLogin();
                    }
                });
    }

    @Implementation
    protected void startUpRoom() {
        engine().enterRoom();
    }

    @Implementation
    protected void destroy(int id) {
        engine().unregister(id);
    }
}

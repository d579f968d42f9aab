// Stand-in for the native meeting engine's startup sequence (StartupRoomConfState: connect, verify
// the user, enter the room): see MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.interfaces.StartupRoomConfState;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = StartupRoomConfState.class, isInAndroidSdk = false)
public class ShadowStartupRoomConfState {

    /** Connecting to the server. */
    public static final int STATE_CONNECT = 0;
    /** Connected and logged in; the room is being entered. */
    public static final int STATE_LOGIN = 3;
    /** Verifying the user and negotiating capabilities. */
    public static final int STATE_VERIFY_USER = 11;
    /** The user check's result when no account is named (the app's "wrong account or password"). */
    public static final int ERROR_BAD_ACCOUNT = 8449;

    @RealObject
    private StartupRoomConfState realObject;

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    private void notify(java.util.function.Consumer<StartupRoomConfStateNotify> call) {
        engine().notify(realObject.jniObjID, call);
    }

    @Implementation
    protected int setUICallBack(StartupRoomConfStateNotify notify) {
        return engine().register(notify);
    }

    @Implementation
    protected void verifyUser() {
        if (engine().serverAddress().isEmpty()) {
            notify(StartupRoomConfStateNotify::onSessionCreateFailed);
            return;
        }
        notify(n -> n.onState(STATE_VERIFY_USER));
        // on the way into a chosen room the app goes on from this state (startupMeetingRoom); a check
        // of the account alone is answered: the login cache's account is the server's user once it names one
        if (engine().chosenRoomId() != 0) {
            return;
        }
        String user = engine().loginCache().strLastUserName;
        int result = user == null || user.isEmpty() ? ERROR_BAD_ACCOUNT : 0;
        notify(n -> n.onActionResult(result));
    }

    @Implementation
    protected void startupSuccess() {
        engine().values.put("startupSuccess", true);
    }

    @Implementation
    protected void startupMeetingRoom() {
        enter(true);
    }

    /** Enters the room; one whose password is not given asks for it (isInit: the first time). */
    private void enter(boolean isInit) {
        if (engine().serverAddress().isEmpty()) {
            notify(StartupRoomConfStateNotify::onSessionCreateFailed);
            return;
        }
        notify(n -> n.onState(STATE_CONNECT));
        notify(n -> n.onState(STATE_LOGIN));
        int result = engine().enterRoom();
        if (result == MeetingEngine.NEED_ROOM_PASSWORD) {
            notify(n -> n.inputRoomPassword(isInit));
            return;
        }
        notify(n -> n.onActionResult(result));
    }

    @Implementation
    protected void startupMeetingRoomWhenInputRoomPassWord(boolean isInit) {
        enter(isInit);
    }

    @Implementation
    protected void startupMeetingRoomWhenUpdateLater() {
        startupMeetingRoom();
    }

    @Implementation
    protected void startupMeetingRoomWhenUserSelectedRoom() {
        startupMeetingRoom();
    }

    @Implementation
    protected void cancelStartup() {
        notify(StartupRoomConfStateNotify::onUserCancel);
    }

    @Implementation
    protected void exitStartupMeetingRoom() {
        engine().leaveRoom();
    }

    @Implementation
    protected void destroy(int jniObjID) {
        engine().unregister(jniObjID);
    }
}
